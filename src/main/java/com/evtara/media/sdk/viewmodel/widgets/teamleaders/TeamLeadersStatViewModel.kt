/*
 * One team leaders stat row as a list item, with a title label plus left and right player sides.
 */
package com.evtara.media.sdk.viewmodel.widgets.teamleaders

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface TeamLeadersStatViewModel : ListItemViewModel {
    val title: LabelViewModel
    val leftPlayer: TeamLeadersStatPlayerViewModel
    val rightPlayer: TeamLeadersStatPlayerViewModel
}
