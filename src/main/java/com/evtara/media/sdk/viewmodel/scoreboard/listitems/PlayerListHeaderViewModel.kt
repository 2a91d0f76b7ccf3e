/*
 * Column heading labels for a player list: position, player and two data columns.
 */
package com.evtara.media.sdk.viewmodel.scoreboard.listitems

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface PlayerListHeaderViewModel : ViewModel {
    val positionLabel: LabelViewModel
    val playerLabel: LabelViewModel
    val dataColumn1Label: LabelViewModel
    val dataColumn2Label: LabelViewModel
}
