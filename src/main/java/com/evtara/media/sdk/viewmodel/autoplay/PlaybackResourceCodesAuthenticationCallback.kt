/*
 * Re-checks playback after an authentication step for a fixed list of resource codes. It
 * re-queries the use case with the same list and hands the new result, together with the step that
 * first required sign-in, to the inherited nextPlayBackScreenAction.
 */
package com.evtara.media.sdk.viewmodel.autoplay

import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.um.repository.TokenRepository
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class PlaybackResourceCodesAuthenticationCallback(
    private val playbackAuthenticationUseCase: PlaybackAuthenticationUseCase,
    private val tokenRepository: TokenRepository,
    private val resourceCodes: List<String>,
    private val playbackAuthenticationListener: PlaybackAuthenticationListener,
    private val cancellableManager: CancellableManager,
    private val onAuthenticated: () -> Unit
) :
    NextPlayBackAutoPlayCallback(
        playbackAuthenticationListener,
        onAuthenticated,
        tokenRepository
    ) {

    /**
     * A repeated call makes a fresh query each time; initialStep is forwarded unchanged.
     */
    override fun executeActionIfAuthenticated(initialStep: PlaybackAuthenticationUseCase.NextPlaybackScreen?) {
        Promise.from(playbackAuthenticationUseCase.nextPlaybackScreen(resourceCodes), cancellableManager)
            .onSuccess { nextPlaybackScreen ->
                nextPlayBackScreenAction(initialStep, nextPlaybackScreen)
            }
    }
}
