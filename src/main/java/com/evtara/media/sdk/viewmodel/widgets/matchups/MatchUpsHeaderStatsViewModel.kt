/*
 * Declares the header of a match-ups widget: one logo image per team, plus the current line label
 * and its title label.
 */
package com.evtara.media.sdk.viewmodel.widgets.matchups

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface MatchUpsHeaderStatsViewModel : ViewModel {
    val leftTeamLogo: ImageViewModel
    val rightTeamLogo: ImageViewModel
    val currentLine: LabelViewModel
    val currentLineTitle: LabelViewModel
}
