package com.evtara.media.sdk.viewmodel.widgets.bettingrecord

import com.evtara.media.sdk.viewmodel.widgets.VMDWidgetViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModel

/**
 * The betting record widget row: its header and states, and the declarative content with both teams' records.
 */
interface BettingRecordWidgetViewModel : WidgetViewModel, VMDWidgetViewModel {
    override val content: BettingRecordWidgetContentViewModel
}
