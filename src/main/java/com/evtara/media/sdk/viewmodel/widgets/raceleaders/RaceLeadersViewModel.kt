package com.evtara.media.sdk.viewmodel.widgets.raceleaders

import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel

/**
 * The race leaders widget row: the leaders' donut chart and their rows under a header.
 */
interface RaceLeadersViewModel : WidgetViewModel {
    val donutChart: RaceLeaderChartViewModel
    val leaders: ListViewModel<ListItemViewModel>
}
