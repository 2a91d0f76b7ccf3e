package com.evtara.media.sdk.usecase.betting

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Prunes stored bet slips; the method doc gives the rule.
 */
@Instrumented
interface BetSlipClearingUseCase {
    /**
     * Removes betting slips that are 7 days old or older, or that have no bets
     */
    fun cleanupOldBets()
}
