/*
 * Derives a live total of bets across every stored betting slip by mapping the user betting data
 * flow.
 */
package com.evtara.media.sdk.usecase.betting

import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

@Single
@Instrumented
class BetSlipCountUseCaseImpl(
    private val userPreferencesUseCase: UserPreferencesUseCase
) : BetSlipCountUseCase {

    /**
     * Null data becomes an empty map and gives 0; slips holding 2 and 3 bets give 5.
     */
    override fun getCount(): Flow<Int> = userPreferencesUseCase.userBettingDataFlow.map { gameBettingSlips ->
        gameBettingSlips?.gameBettingSlips.orEmpty().values
            .map { it.bets }
            .sumOf { it.size }
    }
}
