/*
 * Declares the labels a period header row exposes: the first column title, the team heading, the
 * two team abbreviations with their separator, and a flag for showing the teams.
 */
package com.evtara.media.sdk.viewmodel.widgets.scoringsummary

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ScoringSummaryPeriodHeaderViewModel : ListItemViewModel {
    val firstColumnTitle: LabelViewModel
    val team: LabelViewModel
    val firstTeam: LabelViewModel
    val secondTeam: LabelViewModel
    val teamSeparator: LabelViewModel
    val displayTeams: Boolean
}
