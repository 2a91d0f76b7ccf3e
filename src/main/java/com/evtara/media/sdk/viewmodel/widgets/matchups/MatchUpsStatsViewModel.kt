/*
 * Declares one list row of match-ups stats: a stat name label and one label per team's value.
 */
package com.evtara.media.sdk.viewmodel.widgets.matchups

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface MatchUpsStatsViewModel : ListItemViewModel {
    val name: LabelViewModel
    val leftTeamStats: LabelViewModel
    val rightTeamStats: LabelViewModel
}
