/*
 * Contract for one list row of league leaders: a header label, one featured leader, a list of
 * sub-leaders below it and a footer button, all as view models that a list item renders together.
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.evtara.media.sdk.viewmodel.widgets.leaders.LeaderViewModel
import com.evtara.media.sdk.viewmodel.widgets.leaders.SubLeaderViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface LeagueLeadersSectionViewModel : ListItemViewModel {
    val header: LabelViewModel
    val leader: LeaderViewModel
    val subLeaders: ListViewModel<SubLeaderViewModel>
    val footer: ButtonViewModel
}
