/*
 * Builds a view-model action that resolves the next playback screen for a fixed list of resource
 * codes. It then either starts playback or asks for authentication. Play calls onAuthenticated.
 * Any other result registers a PlaybackResourceCodesAuthenticationCallback with the same inputs,
 * then reports the result as an error. Unlike the event-based action, the codes are captured once
 * and do not change between checks.
 */
package com.evtara.media.sdk.viewmodel.autoplay

import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.um.repository.TokenRepository
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class PlaybackResourceCodesAuthenticationAction(
    private val playbackAuthenticationUseCase: PlaybackAuthenticationUseCase,
    private val tokenRepository: TokenRepository,
    private val resourceCodes: List<String>,
    private val playbackAuthenticationListener: PlaybackAuthenticationListener,
    private val cancellableManager: CancellableManager,
    private val onAuthenticated: () -> Unit
) :
    ViewModelAction({
        /**
         * The use case is called once per run with the same resourceCodes list; the promise is
         * bound to cancellableManager.
         */
        Promise.from(playbackAuthenticationUseCase.nextPlaybackScreen(resourceCodes), cancellableManager)
            .onSuccess { nextPlaybackScreen ->
                when (nextPlaybackScreen) {
                    // No listener call is made on Play, so any earlier pending callback stays as
                    // the listener left it.
                    PlaybackAuthenticationUseCase.NextPlaybackScreen.Play -> onAuthenticated()
                    else -> {
                        // The non-Play result is passed as previousStep so the callback can later
                        // compare steps through its base class.
                        playbackAuthenticationListener.requireAuthentication(
                            PlaybackResourceCodesAuthenticationCallback(
                                playbackAuthenticationUseCase,
                                tokenRepository,
                                resourceCodes,
                                playbackAuthenticationListener,
                                cancellableManager,
                                onAuthenticated
                            ), nextPlaybackScreen
                        )
                        // Runs after the callback is registered, so error handling can rely on it
                        // being pending.
                        playbackAuthenticationListener.handleNextPlaybackScreenAuthenticationError(
                            nextPlaybackScreen
                        )
                    }
                }
            }
    })
