package com.evtara.media.sdk.viewmodel.autoplay

import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.um.repository.TokenRepository
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.reactive.asFlow

/**
 * Coroutine form of PlaybackResourceCodesAuthenticationAction: launchFlow asks which screen comes
 * next for the resource codes, then plays or starts authentication.
 */
@Instrumented
class PlaybackResourceCodesAuthenticationFlow(
    private val playbackAuthenticationUseCase: PlaybackAuthenticationUseCase,
    private val tokenRepository: TokenRepository,
    private val resourceCodes: List<String>,
    private val requireAuth: Boolean,
    private val playbackAuthenticationListener: PlaybackAuthenticationListener,
    private val coroutineScope: CoroutineScope,
    private val onAuthenticated: () -> Unit
) {
    suspend fun launchFlow() {
        val nextPlaybackScreen = playbackAuthenticationUseCase
            .nextPlaybackScreen(resourceCodes, requireAuth)
            .asFlow()
            .first()
        if (nextPlaybackScreen == PlaybackAuthenticationUseCase.NextPlaybackScreen.Play) {
            onAuthenticated()
        } else {
            playbackAuthenticationListener.requireAuthentication(
                PlaybackResourceCodesAuthenticationFlowCallback(
                    playbackAuthenticationUseCase,
                    tokenRepository,
                    resourceCodes,
                    requireAuth,
                    playbackAuthenticationListener,
                    coroutineScope,
                    onAuthenticated
                ),
                nextPlaybackScreen
            )
            playbackAuthenticationListener.handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen)
        }
    }
}
