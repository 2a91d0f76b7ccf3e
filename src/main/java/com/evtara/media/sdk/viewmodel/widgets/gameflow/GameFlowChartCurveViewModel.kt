/*
 * Declares one curve of the game flow chart: its points as a list of chart items, and its style
 * data as a stream.
 */
package com.evtara.media.sdk.viewmodel.widgets.gameflow

import com.evtara.media.sdk.usecase.widgets.ShotsChartCurveData
import com.evtara.media.sdk.viewmodel.chart.ChartItemViewModel
import com.evtara.media.sdk.viewmodel.components.RawValueListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

interface GameFlowChartCurveViewModel : ViewModel {
    val chartData: RawValueListViewModel<ChartItemViewModel>
    val curveData: Publisher<ShotsChartCurveData>
}
