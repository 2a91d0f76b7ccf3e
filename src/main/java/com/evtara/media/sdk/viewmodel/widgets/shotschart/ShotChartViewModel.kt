/*
 * Contract for the chart drawing: a background image plus a list of chart item view models laid
 * over it.
 */
package com.evtara.media.sdk.viewmodel.widgets.shotschart

import com.evtara.media.sdk.viewmodel.chart.ChartItemViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ShotChartViewModel : ViewModel {
    val backgroundImage: ImageViewModel
    val chartData: ListViewModel<ChartItemViewModel>
}
