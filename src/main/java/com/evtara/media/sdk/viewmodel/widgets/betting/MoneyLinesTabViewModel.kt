/*
 * Declares a money-lines tab: a fixed alwaysHidden flag, titles for the open, closed and live
 * columns, and three rows, for the first team, a draw and the second team.
 */
package com.evtara.media.sdk.viewmodel.widgets.betting

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented interface MoneyLinesTabViewModel : ViewModel {
    val alwaysHidden: Boolean
    val openTitle: LabelViewModel
    val closedTitle: LabelViewModel
    val liveTitle: LabelViewModel
    val firstTeamRowViewModel: MoneyLinesTabRowViewModel
    val drawRowViewModel: MoneyLinesTabRowViewModel
    val secondTeamRowViewModel: MoneyLinesTabRowViewModel
}
