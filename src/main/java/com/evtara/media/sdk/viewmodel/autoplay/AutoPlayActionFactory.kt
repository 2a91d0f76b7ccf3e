package com.evtara.media.sdk.viewmodel.autoplay

import com.evtara.media.sdk.constants.AnalyticsConst
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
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
}
