/*
 * Keeps a field performance content state view model in step with a flow of view data. The
 * superclass gets a model built from the flow's current value. The init block then passes a mapped
 * flow to bindStateViewModel, so each later emission yields a fresh model with the same tab,
 * picker selection, widget id, listener and scope.
 */
package com.evtara.media.sdk.viewmodel.widgets.fieldperformance.content

import com.evtara.media.sdk.usecase.widgets.fieldperformance.FieldPerformanceWidgetViewData
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

@Instrumented
class FieldPerformanceWidgetContentViewModelImpl(
    viewData: StateFlow<FieldPerformanceWidgetViewData>,
    private val selectedTab: String?,
    private val selectedPickerItem: Map<String, String>?,
    private val widgetId: String,
    internalListener: WidgetsInternalListener,
    coroutineScope: CoroutineScope
) : BaseFieldPerformanceWidgetContentViewModelImpl(
    viewData.value.createContentViewModel(selectedTab, selectedPickerItem, widgetId, internalListener, coroutineScope),
    coroutineScope
) {
    override val type = WidgetViewModelType.FIELD_PERFORMANCE

    init {
        bindStateViewModel(
            viewData.map {
                // The loading flag of each emission picks the success or the pending state.
                it.createContentViewModel(
                    selectedTab,
                    selectedPickerItem,
                    widgetId,
                    internalListener,
                    coroutineScope
                )
            }
        )
    }
}
