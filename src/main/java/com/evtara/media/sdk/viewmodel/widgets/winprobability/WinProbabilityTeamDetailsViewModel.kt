/*
 * Win-probability team details view model: clock, period and both teams' probabilities separated
 * by a dash, updated from a horizontal cursor position.
 */
package com.evtara.media.sdk.viewmodel.widgets.winprobability

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface WinProbabilityTeamDetailsViewModel : ViewModel {
    val clock: LabelViewModel
    val period: LabelViewModel
    val firstTeamProbability: LabelViewModel
    val dash: LabelViewModel
    val secondTeamProbability: LabelViewModel

    fun setCursorPosition(x: Float)
}
