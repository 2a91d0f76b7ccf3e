/*
 * Turns field performance view data into a state view model whose state follows the data's loading
 * flag.
 */
package com.evtara.media.sdk.viewmodel.widgets.fieldperformance.content

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModelImpl
import com.evtara.media.sdk.usecase.widgets.fieldperformance.FieldPerformanceWidgetViewData
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import kotlinx.coroutines.CoroutineScope

/**
 * Both branches wrap the same success view model type, built from this view data, tab name, picker
 * selection and widget id. Only the state slot and the listener differ. This function passes no
 * error content, so the models it returns never start in the error state.
 */
internal fun FieldPerformanceWidgetViewData.createContentViewModel(
    tabName: String?,
    selectedPickerItem: Map<String, String>?,
    widgetId: String,
    internalListener: WidgetsInternalListener?,
    coroutineScope: CoroutineScope
): VMDStateViewModel<FieldPerformanceWidgetContentViewModel.SuccessStateViewModel, FieldPerformanceWidgetContentViewModel.SuccessStateViewModel, GenericErrorViewModel> {
    // When isLoading is false, the data becomes the success state and keeps the caller's listener,
    // which may itself be null.
    return if (!isLoading) {
        VMDStateViewModelImpl(
            success = FieldPerformanceWidgetContentSuccessViewModelImpl(
                viewData = this,
                tab = tabName,
                selectedPickerItem = selectedPickerItem,
                widgetId = widgetId,
                internalListener = internalListener,
                coroutineScope = coroutineScope
            ),
            coroutineScope = coroutineScope
        )
    } else {
        // While loading, the content is shown as pending and gets no listener
        VMDStateViewModelImpl(
            pending = FieldPerformanceWidgetContentSuccessViewModelImpl(
                viewData = this,
                tab = tabName,
                selectedPickerItem = selectedPickerItem,
                widgetId = widgetId,
                internalListener = null,
                coroutineScope = coroutineScope
            ),
            coroutineScope = coroutineScope
        )
    }
}
