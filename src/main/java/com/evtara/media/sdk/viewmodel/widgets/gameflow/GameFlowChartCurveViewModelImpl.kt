/*
 * Builds one chart curve from game flow chart data. The curve data is exposed as a stream holding
 * that single value, and each point becomes a chart item that shares one selected-play publisher.
 * By default, items can act and the selection starts at "-1". Each instance creates a fresh
 * subject unless the caller passes a shared one.
 */
package com.evtara.media.sdk.viewmodel.widgets.gameflow

import com.evtara.media.sdk.usecase.widgets.GameFlowChartData
import com.evtara.media.sdk.usecase.widgets.ShotsChartCurveData
import com.evtara.media.sdk.viewmodel.chart.ChartItemViewModel
import com.evtara.media.sdk.viewmodel.chart.ChartItemViewModelImpl
import com.evtara.media.sdk.viewmodel.components.MutableRawValueListViewModel
import com.evtara.media.sdk.viewmodel.components.RawValueListViewModel
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

class GameFlowChartCurveViewModelImpl(chartData: GameFlowChartData, itemActionEnabled: Boolean = true, selectedPlayId: MutablePublisher<String> = Publishers.behaviorSubject("-1")) : MutableViewModel(), GameFlowChartCurveViewModel {

    override val curveData: Publisher<ShotsChartCurveData> = just(chartData.curveData)

    override val chartData: RawValueListViewModel<ChartItemViewModel>

    init {
        // Inside run, points and curveData resolve to the constructor's chartData argument, not to
        // this class's properties of the same names. Because of that, this.chartData is needed to
        // assign the property.
        this.chartData = chartData.run {
            // Goal points drop the curve's line color
            MutableRawValueListViewModel(points.map {
                // Every item receives the same alpha value from the curve data, whether or not it
                // is a goal.
                ChartItemViewModelImpl(it, selectedPlayId, itemActionEnabled, if (it.isGoal) null else curveData.lineColor, curveData.alpha)
            }, rawHidden = false)
        }
    }
}
