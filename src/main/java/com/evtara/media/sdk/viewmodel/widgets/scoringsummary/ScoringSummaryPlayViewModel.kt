/*
 * Declares what one play row exposes: the play and conversion text, a first column label, team and
 * goal images, the two scores with a separator, and flags for score display and a dark background.
 */
package com.evtara.media.sdk.viewmodel.widgets.scoringsummary

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ScoringSummaryPlayViewModel : ListItemViewModel {
    val conversionPlay: LabelViewModel
    val displayScore: Boolean
    val firstColumnLabel: LabelViewModel
    val firstTeamScore: LabelViewModel
    val goalImage: ImageViewModel
    val play: LabelViewModel
    val secondTeamScore: LabelViewModel
    val team: ImageViewModel
    val teamSeparator: LabelViewModel
    val isDarkBackground: Boolean
}
