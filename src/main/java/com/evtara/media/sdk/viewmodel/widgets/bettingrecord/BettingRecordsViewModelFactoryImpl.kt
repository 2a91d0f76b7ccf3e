/*
 * Builds the betting-record widget view models and hands each one the dependencies it needs. The
 * content and success-state view models receive this factory itself, so they hold the same factory
 * instance. The sponsor-visit use case goes only to the success state, and the general view model
 * factory goes only to the content view model.
 */
package com.evtara.media.sdk.viewmodel.widgets.bettingrecord

import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.widgets.BettingRecordConfiguration
import com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase
import com.evtara.media.sdk.usecase.widgets.bettingrecord.BettingRecordWidgetViewData
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.annotation.Single

@Instrumented
@Single
class BettingRecordsViewModelFactoryImpl(
    private val visitWidgetSponsorUseCase: VisitWidgetSponsorUseCase,
    private val viewModelFactory: VMDViewModelFactory
) : BettingRecordsViewModelFactory {
    /**
     * The column view model gets the caller's scope under the name mainScope and receives no
     * internal listener.
     */
    override fun createBettingRecordColumnViewModel(
        viewData: BettingRecordWidgetViewData.BettingRecordColumnViewData,
        widgetsListener: WidgetsListener?,
        coroutineScope: CoroutineScope
    ): BettingRecordColumnViewModel =
        BettingRecordColumnViewModelImpl(
            viewData = viewData,
            mainScope = coroutineScope,
            widgetsListener = widgetsListener
        )

    /**
     * Passes this as bettingRecordsViewModelFactory, so the content view model holds this same
     * factory instance and its injected dependencies.
     */
    override fun createBettingRecordWidgetContentViewModel(
        configuration: BettingRecordConfiguration,
        viewData: StateFlow<BettingRecordWidgetViewData?>,
        internalListener: WidgetsInternalListener?,
        widgetsListener: WidgetsListener?,
        widgetId: String,
        coroutineScope: CoroutineScope
    ): BettingRecordWidgetContentViewModel =
        BettingRecordWidgetContentViewModelImpl(
            configuration = configuration,
            viewData = viewData,
            bettingRecordsViewModelFactory = this,
            widgetId = widgetId,
            internalListener = internalListener,
            widgetsListener = widgetsListener,
            coroutineScope = coroutineScope,
            viewModelFactory = viewModelFactory
        )

    /**
     * Here widgetId comes before the listeners, unlike in the content method, and named arguments
     * keep each value in its right slot. The internal listener arrives under the name listener.
     */
    override fun createBettingRecordWidgetSuccessContentViewModel(
        configuration: BettingRecordConfiguration,
        viewData: BettingRecordWidgetViewData,
        widgetId: String,
        listener: WidgetsInternalListener?,
        widgetsListener: WidgetsListener?,
        coroutineScope: CoroutineScope
    ): BettingRecordWidgetContentViewModel.SuccessStateViewModel =
        BettingRecordWidgetSuccessContentViewModelImpl(
            configuration = configuration,
            viewData = viewData,
            bettingViewModelFactory = this,
            widgetId = widgetId,
            visitWidgetSponsorUseCase = visitWidgetSponsorUseCase,
            listener = listener,
            widgetsListener = widgetsListener,
            coroutineScope = coroutineScope
        )
}
