/*
 * One row of a player list: a position, player and flag images, a name with a sub-name, and two
 * data columns. Each data column is paired with a publisher of its DataColumnType.
 */
package com.evtara.media.sdk.viewmodel.scoreboard.listitems

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import org.reactivestreams.Publisher

interface PlayerListViewModel : ListItemViewModel {
    val positionLabel: LabelViewModel
    val playerFlagImages: PlayerFlagImagesViewModel
    val playerName: LabelViewModel
    val playerSubName: LabelViewModel
    val dataColumn1: LabelViewModel
    val dataColumn1Type: Publisher<DataColumnType>
    val dataColumn2: LabelViewModel
    val dataColumn2Type: Publisher<DataColumnType>
}
