package com.evtara.media.sdk.viewmodel.widgets.tournamentodds

import com.evtara.media.sdk.viewmodel.widgets.VMDWidgetViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModel
import com.evtara.media.sdk.viewmodel.widgets.tournamentodds.content.TournamentOddsWidgetContentViewModel

/**
 * The tournament odds widget row: its header and states, and the declarative content with the
 * players' odds.
 */
interface TournamentOddsWidgetViewModel : WidgetViewModel, VMDWidgetViewModel {
    override val content: TournamentOddsWidgetContentViewModel
}
