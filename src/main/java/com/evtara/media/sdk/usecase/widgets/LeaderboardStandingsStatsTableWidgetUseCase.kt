package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.nextgensports.response.LeaderboardStandingsResponse
import com.evtara.media.sdk.viewmodel.widgets.stats.StatsTableWidgetUseCase

/**
 * Stats table use case specialised to a leaderboard's standings.
 */
interface LeaderboardStandingsStatsTableWidgetUseCase : StatsTableWidgetUseCase<LeaderboardStandingsResponse>
