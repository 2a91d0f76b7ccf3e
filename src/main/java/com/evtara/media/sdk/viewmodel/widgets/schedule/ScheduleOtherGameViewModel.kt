package com.evtara.media.sdk.viewmodel.widgets.schedule

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel

/**
 * Another game of the schedule: the date, the opponent (versus label and logo), the broadcaster,
 * the score or time, on a dark background once the game is final.
 */
interface ScheduleOtherGameViewModel : ScheduleGameViewModel {
    val date: LabelViewModel
    val versusLabel: LabelViewModel
    val teamLogo: ImageViewModel
    val broadcasterLogo: ImageViewModel
    val gameScore: LabelViewModel
    val gameTime: LabelViewModel
    val darkBackground: Boolean
}
