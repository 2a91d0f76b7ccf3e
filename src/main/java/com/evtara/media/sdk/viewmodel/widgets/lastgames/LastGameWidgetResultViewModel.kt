/*
 * Declares one past-game result row: two team logos, a result label, one betting label per team
 * and an over/under label.
 */
package com.evtara.media.sdk.viewmodel.widgets.lastgames

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface LastGameWidgetResultViewModel : ViewModel {
    val firstTeam: ImageViewModel
    val secondTeam: ImageViewModel
    val result: LabelViewModel
    val firstTeamBetting: LabelViewModel
    val secondTeamBetting: LabelViewModel
    val overUnder: LabelViewModel
}
