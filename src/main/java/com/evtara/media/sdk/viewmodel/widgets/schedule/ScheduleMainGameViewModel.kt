package com.evtara.media.sdk.viewmodel.widgets.schedule

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel

/**
 * The schedule's featured game: both teams' logos, the date and time before the game, the status
 * and score while it is played, the broadcaster and the label of the game's page.
 */
interface ScheduleMainGameViewModel : ScheduleGameViewModel {
    val leftTeamLogo: ImageViewModel
    val rightTeamLogo: ImageViewModel
    val date: LabelViewModel
    val broadcasterLogo: ImageViewModel
    val gameStatus: LabelViewModel
    val gameScore: LabelViewModel
    val gameTime: LabelViewModel
    val gamePageLabel: LabelViewModel
}
