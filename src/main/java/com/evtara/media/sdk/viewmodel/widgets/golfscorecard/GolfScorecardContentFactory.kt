/*
 * Declares the contract that builds golf scorecard content from optional view data, the
 * leaderboard standings load state, a tab selection callback and an optional retry action.
 */
package com.evtara.media.sdk.viewmodel.widgets.golfscorecard

import com.evtara.media.sdk.model.nextgensports.response.LeaderboardStandingsResponse
import com.dralanor.trikot.datasources.DataState

interface GolfScorecardContentFactory {

    fun createContent(
        viewData: GolfScorecardViewData?,
        dataState: DataState<LeaderboardStandingsResponse, Throwable>,
        onTabSelected: (String) -> Unit,
        retryAction: (() -> Unit)?
    ): GolfScorecardContent
}
