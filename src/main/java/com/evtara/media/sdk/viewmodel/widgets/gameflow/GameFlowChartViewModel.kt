/*
 * Declares the full game flow chart: a selected curve, an unselected curve, and the X and Y axes.
 */
package com.evtara.media.sdk.viewmodel.widgets.gameflow

import com.dralanor.trikot.viewmodels.ViewModel

interface GameFlowChartViewModel : ViewModel {
    val selectedCurve: GameFlowChartCurveViewModel
    val unselectedCurve: GameFlowChartCurveViewModel
    val chartAxisX: ChartAxisViewModel
    val chartAxisY: ChartAxisViewModel
}
