package com.evtara.media.sdk.viewmodel.autoplay

import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.um.repository.TokenRepository
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Base of the callbacks run when the authentication flow closes: the subclass fetches the next
 * playback screen again and hands it, with the screen that started the flow, to
 * nextPlayBackScreenAction.
 */
@Instrumented
abstract class NextPlayBackAutoPlayCallback(
    private val playbackAuthenticationListener: PlaybackAuthenticationListener,
    private val onAuthenticated: () -> Unit,
    tokenRepository: TokenRepository
) : AutoPlayCallback {

    /**
     * Play runs onAuthenticated. The same screen as before means the user closed the flow without
     * a change, so nothing happens and no prompt loops. Any other screen is the next step: the
     * listener is asked for it with this callback.
     */
    protected fun nextPlayBackScreenAction(
        initialStep: PlaybackAuthenticationUseCase.NextPlaybackScreen?,
        nextPlaybackScreen: PlaybackAuthenticationUseCase.NextPlaybackScreen
    ) {
        when (nextPlaybackScreen) {
            PlaybackAuthenticationUseCase.NextPlaybackScreen.Play -> onAuthenticated()
            initialStep -> Unit
            else -> {
                playbackAuthenticationListener.requireAuthentication(this, nextPlaybackScreen)
                playbackAuthenticationListener.handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen)
            }
        }
    }
}
