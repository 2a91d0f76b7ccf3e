/*
 * Describes one player's side of a team leaders stat row: a remote image, a value label, a name
 * label and a color.
 */
package com.evtara.media.sdk.viewmodel.widgets.teamleaders

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.properties.Color

interface TeamLeadersStatPlayerViewModel : ViewModel {
    val image: ImageViewModel
    val value: LabelViewModel
    val name: LabelViewModel
    val color: Color
}
