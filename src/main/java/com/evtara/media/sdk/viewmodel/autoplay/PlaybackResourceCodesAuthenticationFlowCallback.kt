/*
 * When executeActionIfAuthenticated is called, queries the playback authentication use case again
 * for the stored resource codes and auth flag, then passes the screen it was given and the freshly
 * fetched screen to the inherited nextPlayBackScreenAction. The repository, listener and
 * onAuthenticated are handed to the superclass, which owns the rest of the flow.
 */
package com.evtara.media.sdk.viewmodel.autoplay

import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.um.repository.TokenRepository
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

@Instrumented
data class PlaybackResourceCodesAuthenticationFlowCallback(
    private val playbackAuthenticationUseCase: PlaybackAuthenticationUseCase,
    private val tokenRepository: TokenRepository,
    private val resourceCodes: List<String>,
    private val requireAuth: Boolean,
    private val playbackAuthenticationListener: PlaybackAuthenticationListener,
    private val coroutineScope: CoroutineScope,
    private val onAuthenticated: () -> Unit
) : NextPlayBackAutoPlayCallback(
    playbackAuthenticationListener,
    onAuthenticated,
    tokenRepository
) {

    override fun executeActionIfAuthenticated(nextPlaybackScreen: PlaybackAuthenticationUseCase.NextPlaybackScreen?) {
        // The work runs in the supplied coroutineScope, so this method returns before any result
        // arrives and cancelling that scope drops the pending query.
        coroutineScope.launch {
            val nextPlaybackScreenStreamable = playbackAuthenticationUseCase
                .nextPlaybackScreen(resourceCodes, requireAuth)
                .asFlow()
            // first() collects only the first emitted screen and then stops collecting; if the
            // publisher completes without emitting, first() throws NoSuchElementException inside
            // the launched coroutine.
            nextPlaybackScreenStreamable.first().let { screen ->
                nextPlayBackScreenAction(nextPlaybackScreen, screen)
            }
        }
    }

}
