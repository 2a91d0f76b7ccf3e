/*
 * Answers immersive feature eligibility either as a yes/no stream or as the next step the caller
 * should take.
 */
package com.evtara.media.sdk.usecase

import org.reactivestreams.Publisher

interface ImmersiveFeatureEligibilityUseCase {
    fun isEligible(): Publisher<Boolean>

    fun validateImmersiveEligibility(): Publisher<ImmersiveEligibilityNextStep>

    enum class ImmersiveEligibilityNextStep {
        ELIGIBLE,
        NOT_AUTHENTICATED,
        AUTO_ELIGIBILITY
    }
}
