/*
 * Assembles the chart from two curve data sets and two axis data sets, and builds all four parts
 * at construction. Only the selected curve has actionable items and uses the caller's
 * selected-play publisher. The unselected curve gets its own default publisher starting at "-1",
 * so a selection made on the selected curve never reaches it.
 */
package com.evtara.media.sdk.viewmodel.widgets.gameflow

import com.evtara.media.sdk.usecase.widgets.ChartAxisViewData
import com.evtara.media.sdk.usecase.widgets.GameFlowChartData
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

class GameFlowChartViewModelImpl(selectedShotsChartData: GameFlowChartData,
                                 unselectedShotsChartData: GameFlowChartData,
                                 axisViewDataX: ChartAxisViewData,
                                 axisViewDataY: ChartAxisViewData,
                                 selectedPlayId: MutablePublisher<String>) : MutableViewModel(), GameFlowChartViewModel {
    override val selectedCurve: GameFlowChartCurveViewModel = GameFlowChartCurveViewModelImpl(selectedShotsChartData, itemActionEnabled = true, selectedPlayId = selectedPlayId)
    override val unselectedCurve: GameFlowChartCurveViewModel = GameFlowChartCurveViewModelImpl(unselectedShotsChartData, itemActionEnabled = false)
    /**
     * The boolean marks which axis is X: true here, false for the Y axis below.
     */
    override val chartAxisX: ChartAxisViewModel = ChartAxisViewModelImpl(axisViewDataX, true)
    override val chartAxisY: ChartAxisViewModel = ChartAxisViewModelImpl(axisViewDataY, false)
}
