/*
 * Declares how the previous-matchups widget builds its content view model and the success-state
 * view model beneath it. Each method takes the widget id, both listeners and a coroutine scope, so
 * the child view models report to the same listeners as the widget that owns them.
 */
package com.evtara.media.sdk.viewmodel.widgets.previousmatchups

import com.evtara.media.sdk.model.configuration.sports.widgets.PreviousMatchupsConfiguration
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.previousmatchups.content.PreviousMatchupsWidgetContentViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

@Instrumented
interface PreviousMatchupsViewModelFactory {
    /**
     * Builds a success-state view model from a single, already-resolved view data value rather
     * than from a flow of them.
     */
    fun createPreviousMatchupsWidgetSuccessViewModel(
        viewData: PreviousMatchupsWidgetViewData,
        widgetId: String,
        internalListener: WidgetsInternalListener,
        widgetsListener: WidgetsListener?,
        coroutineScope: CoroutineScope,
    ): PreviousMatchupsWidgetContentViewModel.SuccessStateViewModel

    /**
     * Builds the widget's content view model from a flow of view data, so later values in the flow
     * can reach the content.
     */
    fun createPreviousMatchupsWidgetContentViewModel(
        configuration: PreviousMatchupsConfiguration,
        viewData: StateFlow<PreviousMatchupsWidgetViewData>,
        widgetId: String,
        internalListener: WidgetsInternalListener,
        widgetsListener: WidgetsListener?,
        coroutineScope: CoroutineScope,
    ): PreviousMatchupsWidgetContentViewModel
}
