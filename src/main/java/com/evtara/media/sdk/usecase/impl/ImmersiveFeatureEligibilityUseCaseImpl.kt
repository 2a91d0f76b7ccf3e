/*
 * Maps the token stream to the next step for the immersive feature. Without a Token.Value the step
 * is NOT_AUTHENTICATED. With one, the stored 5G-capability preference chooses ELIGIBLE or
 * AUTO_ELIGIBILITY. isEligible reduces that step to a boolean.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.usecase.ImmersiveFeatureEligibilityUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.TokenRepository
import com.dralanor.trikot.streams.reactive.map
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
class ImmersiveFeatureEligibilityUseCaseImpl(
    private val tokenRepository: TokenRepository,
    private val userPreferencesUseCase: UserPreferencesUseCase

) : ImmersiveFeatureEligibilityUseCase {
    override fun isEligible(): Publisher<Boolean> {
        // True only for ELIGIBLE. AUTO_ELIGIBILITY and NOT_AUTHENTICATED both give false.
        return validateImmersiveEligibility().map { it == ImmersiveFeatureEligibilityUseCase.ImmersiveEligibilityNextStep.ELIGIBLE }
    }

    override fun validateImmersiveEligibility(): Publisher<ImmersiveFeatureEligibilityUseCase.ImmersiveEligibilityNextStep> {
        return tokenRepository.token
            .map { token ->
                if (token is Token.Value) {
                    // The preference is read only when a token is emitted, so a later change is
                    // seen only on the next token emission.
                    if (userPreferencesUseCase.isDevice5GCapable()) {
                        ImmersiveFeatureEligibilityUseCase.ImmersiveEligibilityNextStep.ELIGIBLE
                    } else {
                        ImmersiveFeatureEligibilityUseCase.ImmersiveEligibilityNextStep.AUTO_ELIGIBILITY
                    }
                } else {
                    ImmersiveFeatureEligibilityUseCase.ImmersiveEligibilityNextStep.NOT_AUTHENTICATED
                }
            }
    }
}
