/*
 * A view model for a time-slice video highlight. It picks a lock or play icon from the immersive
 * eligibility check and builds an action for each sport that either requests location permission
 * and then launches the player, or opens an eligibility dialog. Both paths serialize the same
 * player navigation data to JSON through encodePlayerNavigation. Location grants arrive through
 * onUserLocationPermissionRequested. The listener for each request is owned by a provider
 * registered with the shared cancellableManager, so cancelling that manager also drops a pending
 * launch.
 */
package com.evtara.media.sdk.viewmodel.eventdetails.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.HighlightsUseCase
import com.evtara.media.sdk.usecase.ImmersiveFeatureEligibilityUseCase
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.imageResource
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersiveFeatureListener
import com.evtara.media.sdk.viewmodel.featuredialog.ImmersiveFeatureDialogNavigationData
import com.evtara.media.sdk.viewmodel.player.timeslice.TimeSlicePlayerNavigationData
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher

internal class TimeSliceVideoHighlightViewModelImpl(
    private val highlightListener: ImmersiveFeatureListener,
    private val eventVideoInfo: EventVideoInfo.Value,
    immersiveFeatureEligibilityUseCase: ImmersiveFeatureEligibilityUseCase,
    league: Publisher<TeamEntity>,
    private val json: Json,
    playbackAuthenticationListener: PlaybackAuthenticationListener,
    private val cancellableManager: CancellableManager,
    highlightsUseCase: HighlightsUseCase,
    autoPlayActionFactory: AutoPlayActionFactory,
    private val onUserLocationPermissionRequested: Publisher<Boolean>,
    private val gameStatusNavigationData: GameStatusNavigationData,
    i18N: I18N
) : VideoHighlightViewModelImpl(eventVideoInfo, highlightsUseCase) {

    /**
     * Only the NOT_AUTHENTICATED next step shows the lock icon; every other eligibility result
     * shows the play icon. The icon follows each emission of validateImmersiveEligibility.
     */
    override val playbackIcon: ImageViewModel = MutableImageViewModel { _, _ ->
        immersiveFeatureEligibilityUseCase.validateImmersiveEligibility().map {
            SimpleImageFlow(
                when (it) {
                    ImmersiveFeatureEligibilityUseCase.ImmersiveEligibilityNextStep.NOT_AUTHENTICATED -> ZenvaZoImageResources.VIDEO_LOCK_ICON
                    else -> ZenvaZoImageResources.VIDEO_PLAY_ICON
                }
            )
        }
    }

    /**
     * Each sport emitted by league produces a new action. Both callbacks capture that sport, so a
     * launch or dialog uses the sport that was current when the action was built, not a later one.
     */
    override var action: Publisher<ViewModelAction> = league.map { currentSport ->
        autoPlayActionFactory.createImmersiveEligibilityAuthenticationAction(
            playbackAuthenticationListener,
            cancellableManager,
            { requestLocationAndLaunch(currentSport) },
            { openImmersiveFeatureDialog(currentSport) }
        )
    }

    /**
     * The logo is never hidden: hidden is bound to a single constant false value.
     */
    override val immersiveLogo: ImageViewModel = imageResource(ZenvaZoImageResources.PLAYER_TIMESLICE_BRAND_5G_NO_SPONSOR).apply {
        hidden = false.just()
    }

    override val immersiveLogoLabel: LabelViewModel =
        MutableRawValueLabelViewModel(rawText = i18N.get(KWordTranslation.IMMERSIVE_GAME_HIGHLIGHTS_LOGO_TEXT), rawHidden = false)

    /**
     * sportType is filled only when the sport is a TeamEntity.League; any other TeamEntity kind
     * encodes it as null. The eventVideoInfo parameter shadows the property of the same name, and
     * both callers pass that property.
     */
    private fun encodePlayerNavigation(
        eventVideoInfo: EventVideoInfo.Value,
        currentSport: TeamEntity
    ): String = json.encodeToString(
        TimeSlicePlayerNavigationData.serializer(),
        TimeSlicePlayerNavigationData(
            isLive = eventVideoInfo.live,
            timeSliceContentId = eventVideoInfo.videoId,
            thumbnailUrl = eventVideoInfo.thumbnailUrl,
            sportType = (currentSport as? TeamEntity.League)?.sportType,
            venueId = eventVideoInfo.venueId,
            gameStatusNavigationData = gameStatusNavigationData
        )
    )

    /**
     * The payload is encoded twice. The player data becomes a JSON string, which is stored as a
     * field of ImmersiveFeatureDialogNavigationData, which is then encoded again as a whole.
     */
    private fun openImmersiveFeatureDialog(currentSport: TeamEntity) {
        highlightListener.navigateToImmersiveFeatureEligibility(
            json.encodeToString(
                ImmersiveFeatureDialogNavigationData.serializer(),
                ImmersiveFeatureDialogNavigationData(
                    timeSlicePlayerSerializeData = encodePlayerNavigation(
                        eventVideoInfo,
                        currentSport
                    )
                )
            )
        )
    }

    /**
     * This provider is created once per view model and added to cancellableManager. Each call to
     * cancelPreviousAndCreate hands out a child manager, and the shared manager's cancellation
     * reaches it.
     */
    private val locationRequestCancellableManagerProvider = CancellableManagerProvider().also { cancellableManager.add(it) }

    // Launches the timeslice video once the user location permission has been granted.
    private fun requestLocationAndLaunch(currentSport: TeamEntity) {
        // The promise listens before the permission request below is sent, so a grant that is
        // emitted at once is not missed. Only a true value can resolve it: a denial leaves it
        // pending, and the video never launches. A newer request cancels a pending one, so one
        // grant launches the video once.
        val userLocationPermissionPromise = Promise.from(
            onUserLocationPermissionRequested.filter { it }.observeOn(UIThreadDispatchQueue()),
            locationRequestCancellableManagerProvider.cancelPreviousAndCreate()
        )

        // Because of observeOn, this callback runs on the UI thread even if the grant is emitted
        // on another thread.
        userLocationPermissionPromise.onSuccess {
            highlightListener.launchTimesliceVideo(encodePlayerNavigation(eventVideoInfo, currentSport))
        }

        // The answer to this request comes back only through onUserLocationPermissionRequested,
        // not as a return value.
        highlightListener.requestLocationPermission()
    }
}
