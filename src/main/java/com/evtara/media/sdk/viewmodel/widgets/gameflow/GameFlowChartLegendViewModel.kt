/*
 * Declares the chart legend: a heading label, plus a label and an indicator image for shots and
 * for shots on goal.
 */
package com.evtara.media.sdk.viewmodel.widgets.gameflow

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface GameFlowChartLegendViewModel : ViewModel {
    val chanceToScoreLabel: LabelViewModel
    val shotsLabel: LabelViewModel
    val shotsImage: ImageViewModel
    val shotsOnGoalLabel: LabelViewModel
    val shotsOnGoalImage: ImageViewModel
}
