package com.evtara.media.sdk.viewmodel.widgets.gameflow

import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModel

/**
 * The game flow widget and its body: team tabs, chart, legend and notable plays.
 */
interface GameFlowChartWidgetViewModel : WidgetViewModel {
    val content: GameFlowContentViewModel
}
