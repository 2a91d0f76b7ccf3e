/*
 * Checks immersive eligibility again once authentication completes and calls the eligible or
 * auto-eligibility handler according to the new result. The check is tied to the shared
 * cancellable manager, so cancelling it drops a pending result.
 */
package com.evtara.media.sdk.viewmodel.autoplay

import com.evtara.media.sdk.usecase.ImmersiveFeatureEligibilityUseCase
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

data class ImmersiveEligibilityCallback(
    private val immersiveFeatureEligibilityUseCase: ImmersiveFeatureEligibilityUseCase,
    private val cancellableManager: CancellableManager,
    private val onEligible: () -> Unit,
    private val onAutoEligibility: () -> Unit
) : AutoPlayCallback {
    /**
     * The initialStep argument is not used; the next step comes only from the new eligibility
     * check.
     */
    override fun executeActionIfAuthenticated(initialStep: PlaybackAuthenticationUseCase.NextPlaybackScreen?) {
        Promise.from(immersiveFeatureEligibilityUseCase.validateImmersiveEligibility(), cancellableManager)
            .onSuccess { nextStep ->
                when (nextStep) {
                    ImmersiveFeatureEligibilityUseCase.ImmersiveEligibilityNextStep.ELIGIBLE -> onEligible()
                    ImmersiveFeatureEligibilityUseCase.ImmersiveEligibilityNextStep.AUTO_ELIGIBILITY -> onAutoEligibility()
                    // A result that is still unauthenticated does nothing, so this callback never
                    // asks for sign-in again.
                    ImmersiveFeatureEligibilityUseCase.ImmersiveEligibilityNextStep.NOT_AUTHENTICATED -> Unit
                }
            }
    }
}
