/*
 * A declarative view model that reports which widget type its content belongs to.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface VMDWidgetContentViewModel: VMDViewModel {
    val type: WidgetViewModelType
}
