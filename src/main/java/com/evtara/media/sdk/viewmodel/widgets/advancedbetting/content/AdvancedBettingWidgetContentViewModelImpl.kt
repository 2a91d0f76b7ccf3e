/*
 * Builds the advanced betting widget's content view model, whose one state property switches
 * between loading, error and success child view models. The constructor seeds the base class with
 * a state made from the current values of both flows. The init block then binds the two flows
 * combined, so each change rebuilds the whole state through createStateViewModel.
 */
package com.evtara.media.sdk.viewmodel.widgets.advancedbetting.content

import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.widgets.AdvancedBettingConfiguration
import com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.AdvancedBettingViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.AdvancedBettingWidgetSelectionListener
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.AdvancedBettingWidgetViewData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.sdk.viewmodel.widgets.betting.BettingWidgetNavigationListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

/**
 * Every constructor argument goes unchanged to createStateViewModel, both for the initial state
 * and for each rebuilt one; only the view data and the selection vary between calls.
 */
@Suppress("LongParameterList")
internal class AdvancedBettingWidgetContentViewModelImpl(
    configuration: AdvancedBettingConfiguration,
    viewData: StateFlow<AdvancedBettingWidgetViewData>,
    selectedBetsData: StateFlow<Set<BetData>>,
    advancedBettingViewModelFactory: AdvancedBettingViewModelFactory,
    widgetId: String,
    listener: AdvancedBettingWidgetSelectionListener,
    widgetsListener: BettingWidgetNavigationListener,
    coroutineScope: CoroutineScope,
    visitWidgetSponsorUseCase: VisitWidgetSponsorUseCase,
    viewModelFactory: VMDViewModelFactory
) : BaseAdvancedBettingWidgetContentViewModelImpl(
    createStateViewModel(
        configuration,
        viewData.value,
        selectedBetsData.value,
        coroutineScope,
        advancedBettingViewModelFactory,
        widgetId,
        listener,
        widgetsListener,
        visitWidgetSponsorUseCase,
        viewModelFactory
    ),
    coroutineScope
) {
    /**
     * combine emits once both StateFlows have a value, which StateFlows always have, so its first
     * emission rebuilds the same state as the initial one. After that, a change in either flow
     * yields a new state view model with a new child: for example, a selection going from {A} to
     * {A, B}.
     */
    init {
        bindStateViewModel(
            combine(viewData, selectedBetsData) { loadedViewData, selectedBets ->
                createStateViewModel(
                    configuration,
                    loadedViewData,
                    selectedBets,
                    coroutineScope,
                    advancedBettingViewModelFactory,
                    widgetId,
                    listener,
                    widgetsListener,
                    visitWidgetSponsorUseCase,
                    viewModelFactory
                )
            }
        )
    }

    override val type = WidgetViewModelType.ADVANCED_BETTING
}
