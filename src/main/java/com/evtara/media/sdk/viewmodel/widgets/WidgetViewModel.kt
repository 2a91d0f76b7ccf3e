package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.viewmodel.components.ErrorViewModel
import com.evtara.media.sdk.viewmodel.components.LoadingViewModel

/**
 * A widget row: its header, and the loading and error views shown while it has no data.
 */
interface WidgetViewModel : IWidgetViewModel {
    val header: WidgetHeaderViewModel
    val loading: LoadingViewModel
    val error: ErrorViewModel
}
