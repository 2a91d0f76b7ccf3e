/*
 * Builds a view-model action that works out the next playback screen for the current event video
 * info, then either starts playback or hands off to authentication. A Play result calls
 * onAuthenticated directly. Any other result gives the listener a
 * PlaybackGameStatusEventAuthenticationCallback built from the same dependencies, then reports
 * that result as an error.
 */
package com.evtara.media.sdk.viewmodel.autoplay

import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.um.repository.TokenRepository
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class PlaybackGameStatusEventAuthenticationAction(
    private val playbackAuthenticationUseCase: PlaybackAuthenticationUseCase,
    private val tokenRepository: TokenRepository,
    private val eventVideoInfo: Publisher<EventVideoInfo>,
    private val playbackAuthenticationListener: PlaybackAuthenticationListener,
    private val cancellableManager: CancellableManager,
    private val onAuthenticated: () -> Unit
) :
    ViewModelAction({
        /**
         * The promise is bound to cancellableManager, so cancelling it stops the pending lookup
         * before onSuccess runs.
         */
        Promise.from(
            eventVideoInfo.switchMap {
                playbackAuthenticationUseCase.nextPlaybackScreen(it)
            },
            cancellableManager
        ).onSuccess { nextPlaybackScreen ->
            when (nextPlaybackScreen) {
                PlaybackAuthenticationUseCase.NextPlaybackScreen.Play -> onAuthenticated()
                else -> {
                    // The callback gets the same publisher, so after sign-in it re-resolves the
                    // screen rather than reusing this result.
                    playbackAuthenticationListener.requireAuthentication(
                        PlaybackGameStatusEventAuthenticationCallback(
                            playbackAuthenticationUseCase,
                            tokenRepository,
                            eventVideoInfo,
                            playbackAuthenticationListener,
                            cancellableManager,
                            onAuthenticated
                        ),
                        nextPlaybackScreen
                    )
                    // Runs after requireAuthentication, so the listener already holds the callback
                    // when it handles the error.
                    playbackAuthenticationListener.handleNextPlaybackScreenAuthenticationError(
                        nextPlaybackScreen
                    )
                }
            }
        }
    })
