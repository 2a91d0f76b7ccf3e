package com.evtara.media.sdk.viewmodel.gamestatus

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel

/**
 * A tennis match as the scoreboard cells show it: the live logo, the status, both players and the
 * time section (start time and broadcaster) shown before the match starts.
 */
interface TennisGameViewModel : GameViewModel {
    val gameStatusEventValue: SealedGameEventStatus.SealedTennisEventStatus?

    val liveLogo: ImageViewModel
    val brandLogo: ImageViewModel
    val gameStatus: LabelViewModel
    val firstPlayer: TennisGamePlayerViewModel
    val secondPlayer: TennisGamePlayerViewModel
    val timeSection: TennisGameTimeSectionViewModel

    /** True when the header would show anything: a title, a status text, or the live state. */
    val hasHeaderData: Boolean
}
