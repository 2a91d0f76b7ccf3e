/*
 * Declares the game flow content: a team selector, the chart and its legend, a list of notable
 * plays, and the selected notable play index. That index can be read as a stream and changed
 * through a setter.
 */
package com.evtara.media.sdk.viewmodel.widgets.gameflow

import com.evtara.media.sdk.viewmodel.widgets.WidgetTabsViewModel
import com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

interface GameFlowContentViewModel: ViewModel {
    val teamSelector: WidgetTabsViewModel
    val chart: GameFlowChartViewModel
    val chartLegend: GameFlowChartLegendViewModel
    val notablePlays: ListViewModel<NotablePlayViewModel>
    val selectedNotablePlayIndex: Publisher<Int>
    fun setSelectedNotablePlayIndex(index: Int)
}
