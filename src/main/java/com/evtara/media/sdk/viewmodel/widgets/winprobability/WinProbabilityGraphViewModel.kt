/*
 * Declares what a win probability graph view reads: names and logos for two teams, the computed
 * graph data, a team details view model, and publishers for the selected play and the cursor
 * position. The view sends cursor moves and drag state back through the three methods.
 */
package com.evtara.media.sdk.viewmodel.widgets.winprobability

import com.evtara.media.sdk.usecase.widgets.WinProbabilityGraphData
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface WinProbabilityGraphViewModel : ViewModel {
    val firstTeamName: LabelViewModel
    val secondTeamName: LabelViewModel
    val firstTeamLogo: ImageViewModel
    val secondTeamLogo: ImageViewModel
    val selectedPlay: Publisher<WinProbabilityGraphData.Point?>
    val cursorPosition: Publisher<Float?>
    val graphData: WinProbabilityGraphData
    val winProbabilityTeamDetails: WinProbabilityTeamDetailsViewModel

    fun calculateProjection(x: Float): Float
    fun setCursorPosition(x: Float)
    fun setIsDraggingCursor(isDraggingCursor: Boolean)
}
