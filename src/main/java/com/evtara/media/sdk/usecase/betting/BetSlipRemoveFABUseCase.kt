/*
 * Contract for hiding the bet slip floating action button.
 */
package com.evtara.media.sdk.usecase.betting

interface BetSlipRemoveFABUseCase {
    fun hideBetSlipFAB()
}
