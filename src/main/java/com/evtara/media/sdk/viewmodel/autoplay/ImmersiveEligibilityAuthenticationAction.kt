/*
 * Defines a view-model action that checks immersive-feature eligibility each time it runs and
 * routes the result. An eligible or auto-eligibility outcome calls the matching handler directly.
 * An unauthenticated user is sent to sign in, together with a callback that repeats the check
 * afterward and calls the same handlers. The check runs as a promise tied to the supplied
 * cancellable manager, so cancelling that manager drops a pending result.
 */
package com.evtara.media.sdk.viewmodel.autoplay

import com.evtara.media.sdk.usecase.ImmersiveFeatureEligibilityUseCase
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

class ImmersiveEligibilityAuthenticationAction(
    private val immersiveFeatureEligibilityUseCase: ImmersiveFeatureEligibilityUseCase,
    playbackAuthenticationListener: PlaybackAuthenticationListener,
    private val cancellableManager: CancellableManager,
    private val onEligible: () -> Unit,
    private val onAutoEligibility: () -> Unit
) : ViewModelAction({ _ ->
    Promise.from(immersiveFeatureEligibilityUseCase.validateImmersiveEligibility(), cancellableManager)
        .onSuccess { nextStep ->
            when (nextStep) {
                ImmersiveFeatureEligibilityUseCase.ImmersiveEligibilityNextStep.ELIGIBLE -> onEligible()
                ImmersiveFeatureEligibilityUseCase.ImmersiveEligibilityNextStep.AUTO_ELIGIBILITY -> onAutoEligibility()
                ImmersiveFeatureEligibilityUseCase.ImmersiveEligibilityNextStep.NOT_AUTHENTICATED -> {
                    // The callback is registered before the sign-in screen is requested, so it is
                    // in place when authentication completes. It checks eligibility again rather
                    // than assuming success.
                    playbackAuthenticationListener.requireAuthentication(
                        ImmersiveEligibilityCallback(
                            immersiveFeatureEligibilityUseCase = immersiveFeatureEligibilityUseCase,
                            cancellableManager = cancellableManager,
                            onEligible = onEligible,
                            onAutoEligibility = onAutoEligibility
                        )
                    )
                    // Requests the sign-in-or-subscribe screen with an empty list as its argument.
                    playbackAuthenticationListener.handleNextPlaybackScreenAuthenticationError(
                        nextPlaybackScreen = (
                            PlaybackAuthenticationUseCase.NextPlaybackScreen.SignInOrSubscribe(
                                emptyList()
                            )
                            )
                    )
                }
            }
        }
})
