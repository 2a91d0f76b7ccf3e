/*
 * Chooses which slot of a three-state view model to fill for a given previous-matchups view data.
 * The when expression compares the data by equality against two sentinel values. Loading data
 * gives a pending state, invalid data gives an error state, and any other data gives a success
 * state. Pending and success use the same success factory call, so the loading placeholder is the
 * success view model fed the loading data.
 */
package com.evtara.media.sdk.viewmodel.widgets.previousmatchups.content

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModelImpl
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.previousmatchups.PreviousMatchupsViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.previousmatchups.PreviousMatchupsWidgetViewData
import kotlinx.coroutines.CoroutineScope

internal fun createStateViewModel(
    viewData: PreviousMatchupsWidgetViewData,
    widgetId: String,
    internalListener: WidgetsInternalListener,
    previousMatchupsViewModelFactory: PreviousMatchupsViewModelFactory,
    vmdViewModelFactory: VMDViewModelFactory,
    listener: WidgetsListener?,
    coroutineScope: CoroutineScope
): VMDStateViewModelImpl<PreviousMatchupsWidgetContentViewModel.SuccessStateViewModel, PreviousMatchupsWidgetContentViewModel.SuccessStateViewModel, GenericErrorViewModel> {
    return when (viewData) {
        // Example: when viewData equals LOADING_VIEW_DATA, the success view model is built from it
        // but stored as pending, not as success.
        PreviousMatchupsWidgetViewData.LOADING_VIEW_DATA -> {
            VMDStateViewModelImpl(
                pending = previousMatchupsViewModelFactory.createPreviousMatchupsWidgetSuccessViewModel(
                    viewData = viewData,
                    widgetId = widgetId,
                    internalListener = internalListener,
                    widgetsListener = listener,
                    coroutineScope = coroutineScope
                ),
                coroutineScope = coroutineScope
            )
        }

        // Invalid data ignores the widget id, the listeners and the matchups factory. Only a
        // generic error view model from the VMD factory is created.
        PreviousMatchupsWidgetViewData.INVALID_VIEW_DATA -> {
            VMDStateViewModelImpl(
                error = vmdViewModelFactory.createGenericErrorViewModel(coroutineScope = coroutineScope),
                coroutineScope = coroutineScope
            )
        }

        else -> {
            // Any data that is not equal to either sentinel ends up here, including data that only
            // looks like one of them but compares unequal.
            VMDStateViewModelImpl(
                success = previousMatchupsViewModelFactory.createPreviousMatchupsWidgetSuccessViewModel(
                    viewData = viewData,
                    widgetId = widgetId,
                    internalListener = internalListener,
                    widgetsListener = listener,
                    coroutineScope = coroutineScope
                ),
                coroutineScope = coroutineScope
            )
        }
    }
}
