/*
 * Declares one driver row in the race leaders list: position, driver and lap labels, a team image
 * with its color, and an isDarkerRow flag that the caller sets for each row.
 */
package com.evtara.media.sdk.viewmodel.widgets.raceleaders

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface RaceLeaderItemViewModel : ListItemViewModel {
    val isDarkerRow: Boolean
    val position: LabelViewModel
    val team: ImageViewModel
    val teamColor: Color
    val driver: LabelViewModel
    val leadingLaps: LabelViewModel
    val totalLeadingLaps: LabelViewModel
}
