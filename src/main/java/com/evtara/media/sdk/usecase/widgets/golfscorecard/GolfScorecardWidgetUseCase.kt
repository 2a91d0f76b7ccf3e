/*
 * Declares the contract that turns a leaderboard data state, an optional player id and an optional
 * round key into scorecard view data, or null.
 */
package com.evtara.media.sdk.usecase.widgets.golfscorecard

import com.evtara.media.sdk.model.nextgensports.response.LeaderboardStandingsResponse
import com.evtara.media.sdk.viewmodel.widgets.golfscorecard.GolfScorecardViewData
import com.dralanor.trikot.datasources.DataState

interface GolfScorecardWidgetUseCase {
    fun createViewData(
        dataState: DataState<LeaderboardStandingsResponse, Throwable>,
        playerId: Int?,
        selectedRound: String?
    ): GolfScorecardViewData?
}
