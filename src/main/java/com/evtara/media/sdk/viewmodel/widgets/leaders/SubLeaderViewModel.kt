/*
 * Declares the display contract for a sub-leader list row: name, stat value, team logo and rank,
 * plus a flag for a dark background.
 */
package com.evtara.media.sdk.viewmodel.widgets.leaders

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface SubLeaderViewModel : ListItemViewModel {
    val name: LabelViewModel
    val statValue: LabelViewModel
    val teamLogo: ImageViewModel
    val rank: LabelViewModel
    val darkBackground: Boolean
}
