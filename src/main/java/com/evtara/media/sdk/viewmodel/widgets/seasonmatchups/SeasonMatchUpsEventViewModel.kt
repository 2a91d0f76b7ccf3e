/*
 * Describes one row of the season match-ups list: a title label, a date label, both team logos and
 * whether this row is the selected event.
 */
package com.evtara.media.sdk.viewmodel.widgets.seasonmatchups

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface SeasonMatchUpsEventViewModel : ListItemViewModel {
    val title: LabelViewModel
    val date: LabelViewModel
    val leftTeam: ImageViewModel
    val rightTeam: ImageViewModel

    val selected: Boolean
}
