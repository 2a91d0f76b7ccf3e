/*
 * Creates the team row view models of the season stats per period widget from a competitor, which
 * may be null, its stats data, an action, a hidden flag and a logo type.
 */
package com.evtara.media.sdk.viewmodel.widgets.seasonstatsperperiod

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.usecase.widgets.SeasonStatsPerPeriodTeamData
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface SeasonStatsPerPeriodViewModelFactory {
    fun createTeamViewModel(
        competitor: Competitor?,
        teamData: SeasonStatsPerPeriodTeamData,
        action: ViewModelAction,
        hidden: Boolean,
        logoType: LogoType
    ): SeasonStatsPerPeriodTeamViewModel
}
