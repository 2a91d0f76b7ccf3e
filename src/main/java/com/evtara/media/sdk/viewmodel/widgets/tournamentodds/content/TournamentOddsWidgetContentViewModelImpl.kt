/*
 * Builds the content view model for a tournament odds widget as either an error state or a success
 * state. The constructor builds an initial state from the current values of the view data and
 * selected-bet flows and hands it to the base class. The init block then combines both flows so
 * that each new pair of values rebuilds a fresh state view model and binds it. The top-level
 * createViewModel picks the state: view data equal to the invalid view data for the given page
 * size gives a generic error, and anything else gives a success model from the tournament odds
 * factory.
 */
package com.evtara.media.sdk.viewmodel.widgets.tournamentodds.content

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModelImpl
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.widgets.TournamentOddsConfiguration
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.sdk.viewmodel.widgets.tournamentodds.TournamentOddsViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.tournamentodds.TournamentOddsWidgetViewData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

/**
 * The constructor reads viewData.value and selectedBetIds.value once, so a state exists before the
 * init block binds the flows.
 */
@Instrumented
internal class TournamentOddsWidgetContentViewModelImpl(
    configuration: TournamentOddsConfiguration,
    viewData: StateFlow<TournamentOddsWidgetViewData>,
    selectedBetIds: StateFlow<Set<BetData>>,
    widgetId: String,
    listener: WidgetsInternalListener,
    widgetsListener: WidgetsListener?,
    factory: TournamentOddsViewModelFactory,
    viewModelFactory: VMDViewModelFactory,
    maxPlayersPerPage: Int,
    coroutineScope: CoroutineScope,
) : BaseTournamentOddsWidgetContentViewModelImpl(
    createViewModel(
        configuration,
        viewData.value,
        selectedBetIds.value,
        widgetId,
        listener,
        widgetsListener,
        factory,
        viewModelFactory,
        maxPlayersPerPage,
        coroutineScope,
    ),
    coroutineScope,
) {
    override val type: WidgetViewModelType = WidgetViewModelType.TOURNAMENT_ODDS

    /**
     * combine emits only after both flows have a value, which StateFlows always have. The first
     * emission therefore rebuilds the same state as the constructor did. After that, a change to
     * either the view data or the selected bets replaces the whole success model rather than
     * updating it.
     */
    init {
        bindStateViewModel(
            viewData.combine(selectedBetIds) { data, selectedBets ->
                createViewModel(
                    configuration,
                    data,
                    selectedBets,
                    widgetId,
                    listener,
                    widgetsListener,
                    factory,
                    viewModelFactory,
                    maxPlayersPerPage,
                    coroutineScope,
                )
            },
        )
    }
}

/**
 * One type is used for both the success and loading slots, and each returned instance sets only
 * one of success or error.
 */
private fun createViewModel(
    configuration: TournamentOddsConfiguration,
    viewData: TournamentOddsWidgetViewData,
    selectedBetIds: Set<BetData>,
    widgetId: String,
    listener: WidgetsInternalListener,
    widgetsListener: WidgetsListener?,
    factory: TournamentOddsViewModelFactory,
    viewModelFactory: VMDViewModelFactory,
    maxPlayersPerPage: Int,
    coroutineScope: CoroutineScope,
): VMDStateViewModel<TournamentOddsWidgetContentViewModel.SuccessStateViewModel, TournamentOddsWidgetContentViewModel.SuccessStateViewModel, GenericErrorViewModel> =
    if (viewData == TournamentOddsWidgetViewData.invalidViewData(maxPlayersPerPage, false)) {
    // Only view data that equals invalidViewData(maxPlayersPerPage, false) reaches this branch.
    // retryAction is handed to the error model as its retry callback.
    VMDStateViewModelImpl(
        error = viewModelFactory.createGenericErrorViewModel(coroutineScope, ::retryAction),
        coroutineScope = coroutineScope,
    )
} else {
    // The selected bets are passed in so the new success model reflects the current selection.
    VMDStateViewModelImpl(
        success = factory.createTournamentOddsWidgetSuccessViewModel(
            configuration,
            viewData,
            selectedBetIds,
            widgetId,
            listener,
            widgetsListener,
            coroutineScope,
        ),
        coroutineScope = coroutineScope,
    )
}

private fun retryAction() {
    // Do nothing
}
