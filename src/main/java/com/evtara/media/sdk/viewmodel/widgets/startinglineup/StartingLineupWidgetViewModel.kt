package com.evtara.media.sdk.viewmodel.widgets.startinglineup

import com.evtara.media.sdk.viewmodel.widgets.WidgetPlayerDetailsViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModel

/**
 * The starting lineup widget: the players of the top and bottom teams.
 */
interface StartingLineupWidgetViewModel : WidgetViewModel {
    val topPlayerDetails: WidgetPlayerDetailsViewModel
    val bottomPlayerDetails: WidgetPlayerDetailsViewModel
}
