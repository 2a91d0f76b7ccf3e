package com.evtara.media.sdk.viewmodel.widgets.ad

import com.evtara.media.sdk.viewmodel.ad.AdViewModel
import com.evtara.media.sdk.viewmodel.widgets.IWidgetViewModel

/**
 * An ad row of a widget list: the ad it shows, and whether it spans the full width of the list.
 */
interface AdWidgetViewModel : IWidgetViewModel {
    val adViewModel: AdViewModel
    val isFullWidth: Boolean
}
