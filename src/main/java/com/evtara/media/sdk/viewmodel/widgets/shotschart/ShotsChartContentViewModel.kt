/*
 * Declares the content of the shots chart widget: a team tab selector, pickers for period, player
 * and play type, the chart itself, counts per play type and a list of notable plays.
 */
package com.evtara.media.sdk.viewmodel.widgets.shotschart

import com.evtara.media.sdk.viewmodel.components.SportsPickerViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetTabsViewModel
import com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface ShotsChartContentViewModel : ViewModel {
    val teamSelector: WidgetTabsViewModel
    val periodPicker: SportsPickerViewModel
    val playerPicker: SportsPickerViewModel
    val playTypePicker: SportsPickerViewModel
    val chart: ShotChartViewModel
    val countByPlayType: ShotsChartCountByPlayTypeViewModel
    val notablePlays: ListViewModel<NotablePlayViewModel>
    /**
     * This is the reactive read side of the selected notable play index, and
     * setSelectedNotablePlayIndex is its write side.
     */
    val selectedNotablePlayIndex: Publisher<Int>
    fun setSelectedNotablePlayIndex(index: Int)
}
