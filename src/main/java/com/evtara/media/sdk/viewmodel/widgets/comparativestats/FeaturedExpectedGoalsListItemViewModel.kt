package com.evtara.media.sdk.viewmodel.widgets.comparativestats

import com.evtara.media.sdk.viewmodel.widgets.comparativestats.expectedgoals.FeaturedExpectedGoalsSideViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel

/**
 * The featured expected goals row: each team's side of the chart, and the text under it.
 */
interface FeaturedExpectedGoalsListItemViewModel : ComparativeStatListItemViewModel {
    val left: FeaturedExpectedGoalsSideViewModel
    val right: FeaturedExpectedGoalsSideViewModel
    val textBottom: LabelViewModel
}
