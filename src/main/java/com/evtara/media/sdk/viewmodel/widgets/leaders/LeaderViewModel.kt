/*
 * Declares the display contract for one leader list row: first and last name, player image, team
 * logo, player number, position, stat name and value, and a color.
 */
package com.evtara.media.sdk.viewmodel.widgets.leaders

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface LeaderViewModel : ListItemViewModel {
    val firstName: LabelViewModel
    val image: ImageViewModel
    val lastName: LabelViewModel
    val playerNumber: LabelViewModel
    val position: LabelViewModel
    val statName: LabelViewModel
    val statValue: LabelViewModel
    val color: Color
    val teamLogo: ImageViewModel
}
