/*
 * Hides the bet slip floating action button by updating user preferences through
 * UserPreferencesUseCase.
 */
package com.evtara.media.sdk.usecase.betting

import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import org.koin.core.annotation.Single

@Single
class BetSlipRemoveFABUseCaseImpl(private val userPreferencesUseCase: UserPreferencesUseCase) :
    BetSlipRemoveFABUseCase {

    /**
     * Clears the betting selection before turning off the button's visibility preference.
     */
    override fun hideBetSlipFAB() {
        userPreferencesUseCase.clearBettingSelection()
        userPreferencesUseCase.setFanDuelBetSlipFABVisibility(false)
    }
}
