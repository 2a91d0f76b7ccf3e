package com.evtara.media.sdk.viewmodel.widgets.advancedbetting

import com.evtara.media.sdk.viewmodel.widgets.VMDWidgetViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModel
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.content.AdvancedBettingWidgetContentViewModel

/**
 * The advanced betting widget row: its header and states, and the declarative content with the bet tiles.
 */
interface AdvancedBettingWidgetViewModel : WidgetViewModel, VMDWidgetViewModel {
    override val content: AdvancedBettingWidgetContentViewModel
}
