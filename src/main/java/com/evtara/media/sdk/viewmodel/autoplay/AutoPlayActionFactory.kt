package com.evtara.media.sdk.viewmodel.autoplay

import com.evtara.media.sdk.constants.AnalyticsConst
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent
import com.evtara.media.sdk.viewmodel.leagues.LeagueEventDetailsListener
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import org.reactivestreams.Publisher

/**
 * Builds the actions that gate playback behind authentication. Each call takes its own listener,
 * which is told when sign-in is needed, and a callback run once playback may proceed.
 */
@Instrumented
public interface AutoPlayActionFactory {
    public fun createHighlightsAuthenticationAction(
        eventVideoInfo: EventVideoInfo.Value,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        cancellableManager: CancellableManager,
        trackAnalytics: Boolean,
        ctaPosition: AnalyticsConst.AnalyticsPosition?,
        onReadyToPlayRegularVideo: (() -> Unit)
    ): ViewModelAction

    /**
     * Takes the event info as a Publisher, unlike the highlights variants, which take an already
     * resolved EventVideoInfo.Value.
     */
    public fun createPlaybackAuthenticationAction(
        eventVideoInfo: Publisher<EventVideoInfo>,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        cancellableManager: CancellableManager,
        onAuthenticated: (() -> Unit)
    ): PlaybackGameStatusEventAuthenticationAction

    public fun createPlaybackResourceCodesAuthenticationAction(
        resourceCodes: List<String>,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        cancellableManager: CancellableManager,
        onAuthenticated: (() -> Unit)
    ): PlaybackResourceCodesAuthenticationAction

    /**
     * Coroutine-based variant: work is bound to coroutineScope instead of a CancellableManager. It
     * is the only variant with a requireAuth flag.
     */
    public fun createPlaybackResourceCodesAuthenticationFlow(
        resourceCodes: List<String>,
        requireAuth: Boolean,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        coroutineScope: CoroutineScope,
        onAuthenticated: (() -> Unit)
    ): PlaybackResourceCodesAuthenticationFlow

    public fun createRegularHighlightsAuthenticationAction(
        eventVideoInfo: EventVideoInfo.Value,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        cancellableManager: CancellableManager,
        trackAnalytics: Boolean,
        ctaPosition: AnalyticsConst.AnalyticsPosition?,
        onAuthenticated: (() -> Unit)
    ): RegularHighlightsAuthenticationAction

    /**
     * Checks immersive eligibility when run: an eligible user goes on through onEligible, a signed-in one whose device
     * is not yet known as capable through onAutoEligibility, and a signed-out one is asked to sign in first.
     */
    public fun createImmersiveEligibilityAuthenticationAction(
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        cancellableManager: CancellableManager,
        onEligible: () -> Unit,
        onAutoEligibility: () -> Unit
    ): ViewModelAction

    /**
     * The same check for the immersive player on the given serialized navigation data: an eligible user is asked for
     * the location permission and, once granted, the player opens; otherwise the eligibility dialog opens on it.
     */
    public fun createImmersiveEligibilityAuthenticationAction(
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        listener: LeagueEventDetailsListener,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        cancellableManager: CancellableManager,
        immersivePlayerSerializedData: String
    ): ViewModelAction

    /**
     * The serialized ImmersivePlayerNavigationData of the event's multiview stream (with its time slice stream, if
     * any); null when the event has no multiview stream.
     */
    public fun encodeImmersivePlayerNavigationData(
        gameStatusEvent: GameStatusEvent,
        team: TeamEntity,
        multiViewStream: EventVideoInfo,
        timeSliceStream: EventVideoInfo
    ): String?
}
