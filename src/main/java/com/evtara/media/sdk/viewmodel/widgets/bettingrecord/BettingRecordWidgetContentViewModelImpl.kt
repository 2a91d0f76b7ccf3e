/*
 * Builds the betting record widget's content as a state view model (error, pending or success) and
 * keeps it in step with a stream of view data. The constructor hands the base class a state built
 * from the flow's current value. The init block then passes `bindStateViewModel` a mapped flow
 * that builds a fresh state view model for each emission. Both paths share one builder, so the
 * initial and later states follow the same rules.
 */
package com.evtara.media.sdk.viewmodel.widgets.bettingrecord

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModelImpl
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.widgets.BettingRecordConfiguration
import com.evtara.media.sdk.usecase.widgets.bettingrecord.BettingRecordWidgetViewData
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * `viewData.value` is read during construction, so the first state matches whatever the flow holds
 * at that moment, before any collection starts.
 */
internal class BettingRecordWidgetContentViewModelImpl(
    configuration: BettingRecordConfiguration,
    viewData: StateFlow<BettingRecordWidgetViewData?>,
    bettingRecordsViewModelFactory: BettingRecordsViewModelFactory,
    widgetId: String,
    internalListener: WidgetsInternalListener?,
    widgetsListener: WidgetsListener?,
    coroutineScope: CoroutineScope,
    viewModelFactory: VMDViewModelFactory
) : BaseBettingRecordWidgetContentViewModelImpl(
    createContentViewModel(configuration, viewData.value, bettingRecordsViewModelFactory, widgetId, internalListener, widgetsListener, coroutineScope, viewModelFactory),
    coroutineScope
) {

    override val type: WidgetViewModelType = WidgetViewModelType.BETTING_RECORD

    init {
        // Every emission, including a repeat of the current value, produces a brand-new state view
        // model rather than mutating the existing one.
        bindStateViewModel(viewData.map { createContentViewModel(configuration, it, bettingRecordsViewModelFactory, widgetId, internalListener, widgetsListener, coroutineScope, viewModelFactory) })
    }
}

/**
 * Picks exactly one slot of `VMDStateViewModelImpl` from the view data. Null gives an error,
 * `PENDING` gives pending, and any other value gives success. Only one slot is filled per
 * instance.
 */
private fun createContentViewModel(
    configuration: BettingRecordConfiguration,
    viewData: BettingRecordWidgetViewData?,
    bettingRecordsViewModelFactory: BettingRecordsViewModelFactory,
    widgetId: String,
    internalListener: WidgetsInternalListener?,
    widgetsListener: WidgetsListener?,
    coroutineScope: CoroutineScope,
    viewModelFactory: VMDViewModelFactory
): VMDStateViewModel<BettingRecordWidgetContentViewModel.SuccessStateViewModel, BettingRecordWidgetContentViewModel.SuccessStateViewModel, GenericErrorViewModel> = when (viewData) {
    // Missing data is shown as the generic error view model, not as an empty success.
    null -> {
        VMDStateViewModelImpl(
            error = viewModelFactory.createGenericErrorViewModel(coroutineScope),
            coroutineScope = coroutineScope
        )
    }
    // The pending placeholder is built from the `PENDING` data with both listeners passed as null,
    // so interactions on it are not reported. The `else` branch below passes the real listeners.
    BettingRecordWidgetViewData.PENDING -> {
        VMDStateViewModelImpl(
            pending = bettingRecordsViewModelFactory.createBettingRecordWidgetSuccessContentViewModel(
                configuration, viewData, widgetId, null, null, coroutineScope
            ),
            coroutineScope = coroutineScope
        )
    }
    else -> VMDStateViewModelImpl(
        success = bettingRecordsViewModelFactory.createBettingRecordWidgetSuccessContentViewModel(
            configuration, viewData, widgetId, internalListener, widgetsListener, coroutineScope
        ),
        coroutineScope = coroutineScope
    )
}
