/*
 * Builds the widget's state view model from a StateFlow of view data and keeps it in step with
 * later data. The constructor builds the first state from viewData.value before the base class is
 * set up, so the property has a value from the start. The init block then binds a mapped flow that
 * builds a fresh state for each emission. The shared createStateViewModel turns non-null data into
 * a success state made by the widget factory and null data into a generic error state.
 */
package com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams.content

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModelImpl
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.widgets.MostProfitableTeamsConfiguration
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams.MostProfitableTeamsViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams.MostProfitableTeamsWidgetViewData
import com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams.content.MostProfitableTeamsWidgetContentViewModel.SuccessStateViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

public class MostProfitableTeamsWidgetContentViewModelImpl(
    configuration: MostProfitableTeamsConfiguration,
    viewData: StateFlow<MostProfitableTeamsWidgetViewData>,
    factory: MostProfitableTeamsViewModelFactory,
    viewModelFactory: VMDViewModelFactory,
    widgetId: String,
    internalListener: WidgetsInternalListener,
    widgetsListener: WidgetsListener?,
    coroutineScope: CoroutineScope
) : BaseMostProfitableTeamsWidgetContentViewModelImpl(
    stateViewModelInitialValue = createStateViewModel(
        configuration, viewData.value,
        factory, viewModelFactory, widgetId, internalListener, widgetsListener, coroutineScope
    ),
    coroutineScope = coroutineScope
) {
    /**
     * Identifies this widget content as the most-profitable-teams type.
     */
    override val type: WidgetViewModelType = WidgetViewModelType.MOST_PROFITABLE_TEAMS

    init {
        bindStateViewModel(
            flow = viewData.map {
                createStateViewModel(
                    configuration, it,
                    factory, viewModelFactory, widgetId, internalListener, widgetsListener, coroutineScope
                )
            }
        )
    }
}

/**
 * Picks the state kind from the data alone. For example, data present gives a state whose success
 * slot holds the factory's content view model, while null data gives a state holding only a
 * generic error.
 */
private fun createStateViewModel(
    configuration: MostProfitableTeamsConfiguration,
    data: MostProfitableTeamsWidgetViewData?,
    factory: MostProfitableTeamsViewModelFactory,
    viewModelFactory: VMDViewModelFactory,
    widgetId: String,
    internalListener: WidgetsInternalListener,
    widgetsListener: WidgetsListener?,
    coroutineScope: CoroutineScope
): VMDStateViewModel<SuccessStateViewModel, SuccessStateViewModel, GenericErrorViewModel> {
    return if (data != null) {
        // The factory receives the configuration, data, widget id and both listeners, so the
        // success content can report events through them.
        VMDStateViewModelImpl(
            success = factory.createMostProfitableTeamsWidgetSuccessViewModel(
                configuration = configuration,
                viewData = data,
                widgetId = widgetId,
                listener = internalListener,
                widgetsListener = widgetsListener,
                coroutineScope = coroutineScope
            ),
            coroutineScope = coroutineScope
        )
    } else {
        // Only the error slot is filled here, and the factory needs nothing but the scope.
        VMDStateViewModelImpl(
            error = viewModelFactory.createGenericErrorViewModel(coroutineScope = coroutineScope),
            coroutineScope = coroutineScope
        )
    }
}
