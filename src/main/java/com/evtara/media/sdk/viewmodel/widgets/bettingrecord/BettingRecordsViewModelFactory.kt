/*
 * Declares how the betting-record widget's view models are created: one per column, the content
 * view model that observes nullable view data, and the success-state content built from concrete
 * view data. Callers depend on this interface rather than on the concrete classes.
 */
package com.evtara.media.sdk.viewmodel.widgets.bettingrecord

import com.evtara.media.sdk.model.configuration.sports.widgets.BettingRecordConfiguration
import com.evtara.media.sdk.usecase.widgets.bettingrecord.BettingRecordWidgetViewData
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

@Instrumented
interface BettingRecordsViewModelFactory {

    fun createBettingRecordColumnViewModel(
        viewData: BettingRecordWidgetViewData.BettingRecordColumnViewData,
        widgetsListener: WidgetsListener?,
        coroutineScope: CoroutineScope
    ): BettingRecordColumnViewModel

    /**
     * viewData is a StateFlow of nullable data, so the content view model can be created before
     * data is ready; the success variant below takes non-null data instead.
     */
    fun createBettingRecordWidgetContentViewModel(
        configuration: BettingRecordConfiguration,
        viewData: StateFlow<BettingRecordWidgetViewData?>,
        internalListener: WidgetsInternalListener?,
        widgetsListener: WidgetsListener?,
        widgetId: String,
        coroutineScope: CoroutineScope
    ): BettingRecordWidgetContentViewModel

    fun createBettingRecordWidgetSuccessContentViewModel(
        configuration: BettingRecordConfiguration,
        viewData: BettingRecordWidgetViewData,
        widgetId: String,
        listener: WidgetsInternalListener?,
        widgetsListener: WidgetsListener?,
        coroutineScope: CoroutineScope
    ): BettingRecordWidgetContentViewModel.SuccessStateViewModel
}
