package com.evtara.media.sdk.viewmodel.scoreboard.listitems

import com.evtara.media.sdk.viewmodel.gamestatus.GameViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import org.reactivestreams.Publisher

/**
 * An event between single players (golf, racing) as the scoreboard cells show it: the header's
 * date, additional infos, watch button and broadcaster, then the list of players with the two
 * data columns its header names.
 */
interface SinglePlayerGameViewModel : GameViewModel {
    val date: LabelViewModel
    val topLeftAdditionalInfo1: LabelViewModel
    val topLeftAdditionalInfo2: LabelViewModel
    val topRightAdditionalInfo: LabelViewModel
    val watchLiveButton: ButtonViewModel
    val brandLogo: ImageViewModel

    val dataColumn1Type: Publisher<DataColumnType>
    val dataColumn2Type: Publisher<DataColumnType>
    val playerList: ListViewModel<ListItemViewModel>
    val playerListHeader: PlayerListHeaderViewModel

    /** Hides the header's date, additional infos and watch button. */
    val shouldHideMetadata: Boolean
    val numberOfPlayers: Int
    val headerSize: HeaderSize
    val hasNotableDivider: Boolean
    val hasProjectedCutDivider: Boolean
}
