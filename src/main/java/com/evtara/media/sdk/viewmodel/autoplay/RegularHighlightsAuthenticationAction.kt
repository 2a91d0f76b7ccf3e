/*
 * Builds a view-model action that, each time it runs, asks the authentication use case which
 * screen comes next for the event video's resource codes. On the result it records an Optimizely
 * event and, when enabled, an analytics call-to-action. It then either calls onAuthenticated or
 * asks the listener to authenticate. The logic sits in companion functions and takes every
 * constructor value as a parameter, because the lambda passed to the superclass constructor cannot
 * use this.
 */
package com.evtara.media.sdk.viewmodel.autoplay

import com.evtara.media.sdk.constants.AnalyticsConst
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.usecase.OptimizelyUseCase
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.um.repository.TokenRepository
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class RegularHighlightsAuthenticationAction(
    private val playbackAuthenticationUseCase: PlaybackAuthenticationUseCase,
    tokenRepository: TokenRepository,
    private val eventVideoInfo: EventVideoInfo.Value,
    playbackAuthenticationListener: PlaybackAuthenticationListener,
    private val cancellableManager: CancellableManager,
    private val optimizelyUseCase: OptimizelyUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    private val trackAnalytics: Boolean,
    private val ctaPosition: AnalyticsConst.AnalyticsPosition?,
    private val onAuthenticated: () -> Unit
) : ViewModelAction({
    /**
     * Each run of the action starts a new request; nothing is cached between runs.
     */
    requestNextPlaybackScreen(
        playbackAuthenticationUseCase,
        eventVideoInfo,
        cancellableManager,
        optimizelyUseCase,
        trackAnalytics,
        analyticsUseCase,
        ctaPosition,
        onAuthenticated,
        playbackAuthenticationListener,
        tokenRepository,
        it
    )
}) {
    companion object {
        private fun requestNextPlaybackScreen(
            authenticationUseCase: PlaybackAuthenticationUseCase,
            eventVideoInfo: EventVideoInfo.Value,
            cancellableManager: CancellableManager,
            optimizelyUseCase: OptimizelyUseCase,
            trackAnalytics: Boolean,
            analyticsUseCase: AnalyticsUseCase,
            ctaPosition: AnalyticsConst.AnalyticsPosition?,
            onAuthenticated: () -> Unit,
            playbackAuthenticationListener: PlaybackAuthenticationListener,
            tokenRepository: TokenRepository,
            argument: Any?
        ) {
            // Promise.from ties the request to cancellableManager, so cancelling the manager
            // discards a pending result. Only onSuccess is registered here.
            Promise.from(
                authenticationUseCase.nextPlaybackScreen(eventVideoInfo.resourceCodes, eventVideoInfo.requireAuth),
                cancellableManager,
            ).onSuccess {
                // The same cancellableManager is passed on, so the authentication callback built
                // below is cancelled together with this request.
                handleNextPlaybackScreen(
                    optimizelyUseCase,
                    trackAnalytics,
                    analyticsUseCase,
                    eventVideoInfo,
                    ctaPosition,
                    onAuthenticated,
                    playbackAuthenticationListener,
                    authenticationUseCase,
                    tokenRepository,
                    cancellableManager,
                    it
                )
            }
        }

        private fun handleNextPlaybackScreen(
            optimizelyUseCase: OptimizelyUseCase,
            trackAnalytics: Boolean,
            analyticsUseCase: AnalyticsUseCase,
            eventVideoInfo: EventVideoInfo.Value,
            ctaPosition: AnalyticsConst.AnalyticsPosition?,
            onAuthenticated: () -> Unit,
            playbackAuthenticationListener: PlaybackAuthenticationListener,
            authenticationUseCase: PlaybackAuthenticationUseCase,
            tokenRepository: TokenRepository,
            cancellableManager: CancellableManager,
            nextPlaybackScreen: PlaybackAuthenticationUseCase.NextPlaybackScreen,
        ) {
            // This event is tracked for every result, whatever screen comes back, and before the
            // play-or-authenticate decision.
            optimizelyUseCase.trackEvent("highlight_button_clicked")
            // A null ctaPosition is reported as MIDDLE. For example, trackAnalytics true with
            // ctaPosition null sends "play highlight" with the video title at position MIDDLE.
            if (trackAnalytics) {
                analyticsUseCase.onCallToActionClicked(
                    "play highlight",
                    eventVideoInfo.title,
                    "Scoreboard",
                    "other",
                    "Scoreboard Highlight",
                    ctaPosition ?: AnalyticsConst.AnalyticsPosition.MIDDLE
                )
            }
            // Only the Play screen counts as already authorised and runs onAuthenticated directly.
            // Every other NextPlaybackScreen value goes to the listener.
            if (nextPlaybackScreen == PlaybackAuthenticationUseCase.NextPlaybackScreen.Play) {
                onAuthenticated()
            } else {
                // The listener receives a new HighlightsAuthenticationCallback built from the same
                // use case, repository, video info, manager and onAuthenticated, together with the
                // screen that was returned.
                playbackAuthenticationListener.requireAuthentication(
                    HighlightsAuthenticationCallback(
                        authenticationUseCase,
                        tokenRepository,
                        eventVideoInfo,
                        playbackAuthenticationListener,
                        cancellableManager,
                        onAuthenticated
                    ),
                    nextPlaybackScreen
                )
                // On every non-Play result this runs after requireAuthentication, with the same
                // screen.
                playbackAuthenticationListener.handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen)
            }
        }
    }

}
