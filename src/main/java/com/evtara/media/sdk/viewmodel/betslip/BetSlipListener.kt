/*
 * Bet slip callbacks; the onboarding prompt's continue and skip buttons call the last two.
 */
package com.evtara.media.sdk.viewmodel.betslip

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface BetSlipListener {
    fun navigateToBetSlip()
    fun navigateToBetSlipTutorial()
    fun skipOnboarding()
}
