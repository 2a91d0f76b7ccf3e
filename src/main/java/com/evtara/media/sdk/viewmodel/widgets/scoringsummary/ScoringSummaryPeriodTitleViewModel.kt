/*
 * Declares what a period title row exposes: team names and scores, the title and details labels, a
 * team logo, and the button that folds the period, with isCollapsed giving its state.
 */
package com.evtara.media.sdk.viewmodel.widgets.scoringsummary

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ScoringSummaryPeriodTitleViewModel : ListItemViewModel {
    val team1Name: LabelViewModel
    val team2Name: LabelViewModel
    val team1Score: LabelViewModel
    val team2Score: LabelViewModel
    val title: LabelViewModel
    val details: LabelViewModel
    val teamLogo: ImageViewModel

    val collapseIndicator: ButtonViewModel

    val isCollapsed: Boolean
}
