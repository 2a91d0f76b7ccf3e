/*
 * Presents the previous-matchups widget content as a state view model that follows a flow of view
 * data. The constructor builds a first state view model from the flow's current value, so the base
 * class has one from the start. The init block then gives the base class a mapped flow that turns
 * each later view data into a new state view model through createStateViewModel. Both paths pass
 * the same widget id, listeners, factories and scope.
 */
package com.evtara.media.sdk.viewmodel.widgets.previousmatchups.content

import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.previousmatchups.PreviousMatchupsViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.previousmatchups.PreviousMatchupsWidgetViewData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

@Instrumented
class PreviousMatchupsWidgetContentViewModelImpl(
    viewData: StateFlow<PreviousMatchupsWidgetViewData>,
    previousMatchupsViewModelFactory: PreviousMatchupsViewModelFactory,
    viewModelFactory: VMDViewModelFactory,
    widgetId: String,
    internalListener: WidgetsInternalListener,
    widgetsListener: WidgetsListener?,
    coroutineScope: CoroutineScope
) : BasePreviousMatchupsWidgetContentViewModelImpl(
    stateViewModel = createStateViewModel(
        viewData = viewData.value,
        widgetId = widgetId,
        internalListener = internalListener,
        previousMatchupsViewModelFactory = previousMatchupsViewModelFactory,
        vmdViewModelFactory = viewModelFactory,
        listener = widgetsListener,
        coroutineScope = coroutineScope
    ),
    coroutineScope = coroutineScope
) {
    /**
     * Tags this view model as the previous-matchups widget among the widget view model types.
     */
    override val type: WidgetViewModelType = WidgetViewModelType.PREVIOUS_MATCHUPS

    init {
        bindStateViewModel(
            viewData.map {
                // The map is lazy: no state view model is built until the mapped flow is
                // collected. A StateFlow gives each new collector its current value first, so the
                // first collected value rebuilds the state for the data already used in the
                // constructor.
                createStateViewModel(
                    viewData = it,
                    widgetId = widgetId,
                    internalListener = internalListener,
                    previousMatchupsViewModelFactory = previousMatchupsViewModelFactory,
                    vmdViewModelFactory = viewModelFactory,
                    listener = widgetsListener,
                    coroutineScope = coroutineScope
                )
            }
        )
    }

}
