package com.evtara.media.sdk.viewmodel.widgets.shotschart

import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModel

/**
 * The shots chart widget and its chart content.
 */
interface ShotsChartWidgetViewModel : WidgetViewModel {
    val content: ShotsChartContentViewModel
}
