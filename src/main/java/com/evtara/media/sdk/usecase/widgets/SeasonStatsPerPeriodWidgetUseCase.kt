/*
 * Declares how one team's per-period season stat is compared against a reference team's stat to
 * give that team's display data.
 */
package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.response.SeasonStatsPerPeriodResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface SeasonStatsPerPeriodWidgetUseCase {
    /**
     * Every input may be null, yet a team data result is always returned.
     */
    fun createTeamData(
        teamStat: SeasonStatsPerPeriodResponse.Team.StatCategory.Stat?,
        referenceTeamStat: SeasonStatsPerPeriodResponse.Team.StatCategory.Stat?,
        teamCompetitor: Competitor?,
        referenceTeamCompetitor: Competitor?
    ): SeasonStatsPerPeriodTeamData
}
