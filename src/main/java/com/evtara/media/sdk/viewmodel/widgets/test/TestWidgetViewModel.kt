package com.evtara.media.sdk.viewmodel.widgets.test

import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel

/**
 * The test widget row: the timestamp its data carries.
 */
interface TestWidgetViewModel : WidgetViewModel {
    val timestamp: LabelViewModel
}
