/*
 * Builds a shot chart view model from prepared chart data, with a soccer background image and one
 * chart item per data point. Every item receives the same selectedPlayId publisher, so a selection
 * pushed through it reaches all of them.
 */
package com.evtara.media.sdk.viewmodel.widgets.shotschart

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.widgets.ShotsChartData
import com.evtara.media.sdk.viewmodel.chart.ChartItemViewModel
import com.evtara.media.sdk.viewmodel.chart.ChartItemViewModelImpl
import com.evtara.media.sdk.viewmodel.components.MutableRawValueListViewModel
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ShotChartViewModelImpl(
    data: ShotsChartData,
    selectedPlayId: MutablePublisher<String>
) : MutableViewModel(), ShotChartViewModel {

    /**
     * The background is built from a placeholder resource alone.
     */
    override val backgroundImage: ImageViewModel = MutableImageViewModel(
        simpleImageFlowProvider(
            placeholderImageResource = ZenvaZoImageResources.SHOTS_CHART_SOCCER_BACKGROUND,
        )
    )
    override val chartData: ListViewModel<ChartItemViewModel> = MutableRawValueListViewModel(
        data.points.map {
            // Items keep the order of data.points, one per point, so an empty list gives an empty
            // chart.
            ChartItemViewModelImpl(
                coordinate = it,
                selectedPlayId = selectedPlayId
            )
        }
    )
}
