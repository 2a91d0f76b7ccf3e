package com.evtara.media.sdk.viewmodel.widgets.fieldperformance

import com.evtara.media.sdk.viewmodel.widgets.VMDWidgetViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModel
import com.evtara.media.sdk.viewmodel.widgets.fieldperformance.content.FieldPerformanceWidgetContentViewModel

/**
 * The golf field performance widget row: its header and states, and the declarative content of the chosen hole.
 */
interface FieldPerformanceViewModel : WidgetViewModel, VMDWidgetViewModel {
    override val content: FieldPerformanceWidgetContentViewModel
}
