package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.response.BettingInfoResponse
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Turns a game's betting information into the odds the betting widget's tabs show.
 */
@Instrumented
interface BettingWidgetUseCase {
    fun createBettingData(
        data: BettingInfoResponse,
        leagueDatacrunchId: String,
        logoType: LogoType
    ): BettingWidgetData.GameOddsData
}
