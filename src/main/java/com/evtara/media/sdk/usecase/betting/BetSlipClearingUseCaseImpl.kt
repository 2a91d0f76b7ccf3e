/*
 * Prunes saved betting slips: it reads the stored slip map, keeps entries modified under seven
 * days ago that still hold bets, and saves the filtered map as new user betting data.
 */
package com.evtara.media.sdk.usecase.betting

import com.evtara.media.sdk.model.widgets.UserBettingData
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.koin.core.annotation.Single

@Single
@Instrumented
class BetSlipClearingUseCaseImpl(
    private val userPreferencesUseCase: UserPreferencesUseCase
) : BetSlipClearingUseCase {

    companion object {
        private
        val retentionPeriod = 7.0.toDuration(DurationUnit.DAYS)
    }

    override fun cleanupOldBets() {
        val now = Clock.System.now().toEpochMilliseconds().toDouble()
        val updatedBettingData = with(userPreferencesUseCase.userBettingData.gameBettingSlips) {
            filterValues { gameBettingSlip ->
                val timeDifference = (now - gameBettingSlip.lastModifiedDateEpoch).toDuration(DurationUnit.MILLISECONDS)
                // Example: a slip edited 8 days ago gives 8 days, which is not under 7, so it is
                // dropped; an empty slip is dropped at any age.
                timeDifference < retentionPeriod && gameBettingSlip.bets.isNotEmpty()
            }
        }

        userPreferencesUseCase.updateBettingSelection(UserBettingData(updatedBettingData))
    }
}
