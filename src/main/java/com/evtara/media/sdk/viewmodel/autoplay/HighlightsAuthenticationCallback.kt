package com.evtara.media.sdk.viewmodel.autoplay

import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.um.repository.TokenRepository
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Callback of RegularHighlightsAuthenticationAction: once the flow closes, the screen is asked
 * again for the highlight's resource codes.
 */
@Instrumented
data class HighlightsAuthenticationCallback(
    private val playbackAuthenticationUseCase: PlaybackAuthenticationUseCase,
    private val tokenRepository: TokenRepository,
    private val eventVideoInfo: EventVideoInfo.Value,
    private val playbackAuthenticationListener: PlaybackAuthenticationListener,
    private val cancellableManager: CancellableManager,
    private val onAuthenticated: () -> Unit
) : NextPlayBackAutoPlayCallback(
    playbackAuthenticationListener,
    onAuthenticated,
    tokenRepository
) {
    override fun executeActionIfAuthenticated(initialStep: PlaybackAuthenticationUseCase.NextPlaybackScreen?) {
        Promise.from(
            playbackAuthenticationUseCase.nextPlaybackScreen(eventVideoInfo.resourceCodes, eventVideoInfo.requireAuth),
            cancellableManager
        ).onSuccess { nextPlaybackScreen ->
            nextPlayBackScreenAction(initialStep, nextPlaybackScreen)
        }
    }
}
