/*
 * Builds the playback and immersive-eligibility actions handed to view models, passing the
 * injected use cases, token repository and JSON codec into each action type, so callers supply
 * only the per-call data and callbacks. Most methods are direct constructor calls. The highlights
 * method forwards to the regular-highlights one, and the second immersive overload builds on the
 * first by supplying its two outcome callbacks. Those callbacks either wait for a
 * location-permission grant before launching the player or open the eligibility dialog. All
 * pending permission waits share one provider held by the factory.
 */
package com.evtara.media.sdk.viewmodel.autoplay

import com.evtara.media.sdk.constants.AnalyticsConst
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent
import com.evtara.media.sdk.usecase.ImmersiveFeatureEligibilityUseCase
import com.evtara.media.sdk.usecase.OptimizelyUseCase
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.featuredialog.ImmersiveFeatureDialogNavigationData
import com.evtara.media.sdk.viewmodel.leagues.LeagueEventDetailsListener
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersivePlayerNavigationData
import com.evtara.media.um.repository.TokenRepository
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
public class AutoPlayActionFactoryImpl(
    private val playbackAuthenticationUseCase: PlaybackAuthenticationUseCase,
    private val tokenRepository: TokenRepository,
    private val optimizelyUseCase: OptimizelyUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    private val immersiveFeatureEligibilityUseCase: ImmersiveFeatureEligibilityUseCase,
    private val json: Json
) : AutoPlayActionFactory {
    private val immersiveLocationRequests = CancellableManagerProvider()

    /**
     * Returns the regular-highlights action typed as the plain ViewModelAction, with
     * onReadyToPlayRegularVideo becoming its onAuthenticated callback.
     */
    public override fun createHighlightsAuthenticationAction(
        eventVideoInfo: EventVideoInfo.Value,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        cancellableManager: CancellableManager,
        trackAnalytics: Boolean,
        ctaPosition: AnalyticsConst.AnalyticsPosition?,
        onReadyToPlayRegularVideo: (() -> Unit)
    ): ViewModelAction {
        return this.createRegularHighlightsAuthenticationAction(
            eventVideoInfo,
            playbackAuthenticationListener,
            cancellableManager,
            trackAnalytics,
            ctaPosition,
            onReadyToPlayRegularVideo
        )
    }

    public override fun createPlaybackAuthenticationAction(
        eventVideoInfo: Publisher<EventVideoInfo>,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        cancellableManager: CancellableManager,
        onAuthenticated: (() -> Unit)
    ): PlaybackGameStatusEventAuthenticationAction {
        // Unlike the resource-codes variants, this action receives the event's video info as a
        // Publisher rather than as a resolved value.
        return PlaybackGameStatusEventAuthenticationAction(
            playbackAuthenticationUseCase,
            tokenRepository,
            eventVideoInfo,
            playbackAuthenticationListener,
            cancellableManager,
            onAuthenticated
        )
    }

    public override fun createPlaybackResourceCodesAuthenticationAction(
        resourceCodes: List<String>,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        cancellableManager: CancellableManager,
        onAuthenticated: (() -> Unit)
    ): PlaybackResourceCodesAuthenticationAction {
        return PlaybackResourceCodesAuthenticationAction(
            playbackAuthenticationUseCase,
            tokenRepository,
            resourceCodes,
            playbackAuthenticationListener,
            cancellableManager,
            onAuthenticated
        )
    }

    public override fun createPlaybackResourceCodesAuthenticationFlow(
        resourceCodes: List<String>,
        requireAuth: Boolean,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        coroutineScope: CoroutineScope,
        onAuthenticated: (() -> Unit)
    ): PlaybackResourceCodesAuthenticationFlow {
        // The only factory method that takes a CoroutineScope instead of a CancellableManager, and
        // the only one passing requireAuth through.
        return PlaybackResourceCodesAuthenticationFlow(
            playbackAuthenticationUseCase,
            tokenRepository,
            resourceCodes,
            requireAuth,
            playbackAuthenticationListener,
            coroutineScope,
            onAuthenticated
        )
    }

    public override fun createRegularHighlightsAuthenticationAction(
        eventVideoInfo: EventVideoInfo.Value,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        cancellableManager: CancellableManager,
        trackAnalytics: Boolean,
        ctaPosition: AnalyticsConst.AnalyticsPosition?,
        onAuthenticated: (() -> Unit)
    ): RegularHighlightsAuthenticationAction {
        // The only action here that also receives the Optimizely and analytics use cases;
        // trackAnalytics and ctaPosition are passed through unchanged.
        return RegularHighlightsAuthenticationAction(
            playbackAuthenticationUseCase,
            tokenRepository,
            eventVideoInfo,
            playbackAuthenticationListener,
            cancellableManager,
            optimizelyUseCase,
            analyticsUseCase,
            trackAnalytics,
            ctaPosition,
            onAuthenticated
        )
    }

    /**
     * Only the immersive eligibility use case is injected here; this action does not get the token
     * repository that the playback actions use.
     */
    public override fun createImmersiveEligibilityAuthenticationAction(
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        cancellableManager: CancellableManager,
        onEligible: () -> Unit,
        onAutoEligibility: () -> Unit
    ): ViewModelAction = ImmersiveEligibilityAuthenticationAction(
        immersiveFeatureEligibilityUseCase,
        playbackAuthenticationListener,
        cancellableManager,
        onEligible,
        onAutoEligibility
    )

    /**
     * The permission wait is added to the caller's cancellableManager as well as to the shared
     * provider, so either the caller's teardown or a newer request ends it before
     * launchImmersiveVideo can run.
     */
    public override fun createImmersiveEligibilityAuthenticationAction(
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        listener: LeagueEventDetailsListener,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        cancellableManager: CancellableManager,
        immersivePlayerSerializedData: String
    ): ViewModelAction = createImmersiveEligibilityAuthenticationAction(
        playbackAuthenticationListener,
        cancellableManager,
        {
            // Listens before the permission is requested, so a grant emitted at once is not missed; a denial leaves
            // the player closed. A newer request cancels a pending one, so one grant opens the player once.
            Promise.from(
                onUserLocationPermissionRequested.filter { it }.observeOn(UIThreadDispatchQueue()),
                immersiveLocationRequests.cancelPreviousAndCreate().also { cancellableManager.add(it) }
            )
                .onSuccess { listener.launchImmersiveVideo(immersivePlayerSerializedData) }
            listener.requestLocationPermission()
        },
        {
            // The already serialized player data is nested as a string field inside the dialog
            // data and the whole is encoded again, so the dialog receives JSON that holds an
            // escaped JSON string.
            listener.navigateToImmersiveFeatureEligibility(
                json.encodeToString(
                    ImmersiveFeatureDialogNavigationData.serializer(),
                    ImmersiveFeatureDialogNavigationData(immersivePlayerSerializeData = immersivePlayerSerializedData)
                )
            )
        }
    )

    public override fun encodeImmersivePlayerNavigationData(
        gameStatusEvent: GameStatusEvent,
        team: TeamEntity,
        multiViewStream: EventVideoInfo,
        timeSliceStream: EventVideoInfo
    ): String? {
        // A multiview stream that is not a Value yields null and nothing is encoded; a time slice
        // that is not a Value only leaves venueId and timeSliceContentId null. For example, a
        // multiview Value with videoId "mv1" plus a non-Value time slice gives multiViewContentId
        // "mv1" and timeSliceContentId null.
        val multiView = multiViewStream as? EventVideoInfo.Value ?: return null
        val timeSlice = timeSliceStream as? EventVideoInfo.Value
        // sportType is filled only for TeamEntity.League teams and is null for other team kinds,
        // while the team's datacrunchId and the event's eventId always go into
        // gameStatusNavigationData.
        return json.encodeToString(
            ImmersivePlayerNavigationData.serializer(),
            ImmersivePlayerNavigationData(
                isLive = multiView.live,
                multiViewContentId = multiView.videoId,
                thumbnailUrl = multiView.thumbnailUrl,
                venueId = timeSlice?.venueId,
                timeSliceContentId = timeSlice?.videoId,
                sportType = (team as? TeamEntity.League)?.sportType,
                gameStatusNavigationData = GameStatusNavigationData(team.datacrunchId, gameStatusEvent.eventId)
            )
        )
    }
}
