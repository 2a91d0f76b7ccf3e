/*
 * Re-checks the playback screen after an authentication step for an event-driven action. When
 * invoked, it resolves the next playback screen again from the event video info publisher. It
 * passes the fresh result, together with the step that first required sign-in, to the inherited
 * nextPlayBackScreenAction. The listener, onAuthenticated and tokenRepository are forwarded to the
 * base class.
 */
package com.evtara.media.sdk.viewmodel.autoplay

import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.um.repository.TokenRepository
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
data class PlaybackGameStatusEventAuthenticationCallback(
    private val playbackAuthenticationUseCase: PlaybackAuthenticationUseCase,
    private val tokenRepository: TokenRepository,
    private val eventVideoInfo: Publisher<EventVideoInfo>,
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
     * initialStep is passed through unchanged, so the base class sees both the earlier step and
     * the new result.
     */
    override fun executeActionIfAuthenticated(initialStep: PlaybackAuthenticationUseCase.NextPlaybackScreen?) {
        // The lookup is tied to cancellableManager; if it is cancelled, nextPlayBackScreenAction
        // is not reached.
        Promise.from(
            eventVideoInfo.switchMap {
                playbackAuthenticationUseCase.nextPlaybackScreen(it)
            },
            cancellableManager
        ).onSuccess { nextPlaybackScreen ->
            nextPlayBackScreenAction(initialStep, nextPlaybackScreen)
        }
    }
}
