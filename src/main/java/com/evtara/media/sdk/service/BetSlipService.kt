/*
 * Startup step that asks the clearing use case to clean up old bets synchronously.
 */
package com.evtara.media.sdk.service

import com.evtara.media.sdk.usecase.betting.BetSlipClearingUseCase
import org.koin.core.annotation.Factory

@Factory
/**
 * Service responsible for managing Bet Slip operations.
 */
internal class BetSlipService(
    private val betSlipClearingUseCase: BetSlipClearingUseCase,
) : StartupService {
    override fun execute() {
        betSlipClearingUseCase.cleanupOldBets()
    }
}
