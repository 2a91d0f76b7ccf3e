package com.evtara.media.sdk.viewmodel.widgets.previousmatchups

import com.evtara.media.sdk.viewmodel.widgets.VMDWidgetViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModel
import com.evtara.media.sdk.viewmodel.widgets.previousmatchups.content.PreviousMatchupsWidgetContentViewModel

/**
 * The previous matchups widget row: its header and states, and the declarative content with the past games.
 */
interface PreviousMatchupsViewModel : WidgetViewModel, VMDWidgetViewModel {
    override val content: PreviousMatchupsWidgetContentViewModel
}
