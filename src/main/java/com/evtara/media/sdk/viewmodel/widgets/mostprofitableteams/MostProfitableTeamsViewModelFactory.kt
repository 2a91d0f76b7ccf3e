/*
 * Declares how the most-profitable-teams widget's view models are created. One creator builds the
 * content view model around a live StateFlow of view data, and the other builds the success-state
 * view model from a single snapshot of that data.
 */
package com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams

import com.evtara.media.sdk.model.configuration.sports.widgets.MostProfitableTeamsConfiguration
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams.content.MostProfitableTeamsWidgetContentViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

@Instrumented
interface MostProfitableTeamsViewModelFactory {
    /**
     * Takes the whole stream, so the content view model can follow later view data values.
     * widgetsListener may be null.
     */
    fun createMostProfitableTeamsWidgetContentViewModel(
        configuration: MostProfitableTeamsConfiguration,
        viewData: StateFlow<MostProfitableTeamsWidgetViewData>,
        widgetId: String,
        internalListener: WidgetsInternalListener,
        widgetsListener: WidgetsListener?,
        coroutineScope: CoroutineScope,
    ): MostProfitableTeamsWidgetContentViewModel

    /**
     * Receives one view data value rather than a flow. Here, listener is the same
     * WidgetsInternalListener type that the content creator calls internalListener.
     */
    fun createMostProfitableTeamsWidgetSuccessViewModel(
        configuration: MostProfitableTeamsConfiguration,
        viewData: MostProfitableTeamsWidgetViewData,
        widgetId: String,
        listener: WidgetsInternalListener,
        widgetsListener: WidgetsListener?,
        coroutineScope: CoroutineScope,
    ): MostProfitableTeamsWidgetContentViewModel.SuccessStateViewModel
}
