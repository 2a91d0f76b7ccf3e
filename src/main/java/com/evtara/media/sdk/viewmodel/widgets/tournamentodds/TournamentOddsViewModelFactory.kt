/*
 * Declares how tournament odds widget view models are built. The content view model is built from
 * StateFlows of view data and selected bets. The success-state view model is built from plain
 * snapshots of those values.
 */
package com.evtara.media.sdk.viewmodel.widgets.tournamentodds

import com.evtara.media.sdk.model.configuration.sports.widgets.TournamentOddsConfiguration
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.sdk.viewmodel.widgets.tournamentodds.content.TournamentOddsWidgetContentViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

internal interface TournamentOddsViewModelFactory {
    /**
     * Receives live StateFlows rather than values, together with the coroutine scope the result is
     * given; widgetsListener may be null.
     */
    fun createTournamentOddsWidgetContentViewModel(
        configuration: TournamentOddsConfiguration,
        viewData: StateFlow<TournamentOddsWidgetViewData>,
        selectedBetIds: StateFlow<Set<BetData>>,
        widgetId: String,
        internalListener: WidgetsInternalListener,
        widgetsListener: WidgetsListener?,
        coroutineScope: CoroutineScope
    ): TournamentOddsWidgetContentViewModel

    /**
     * Takes plain values instead of flows, so each call describes one fixed state; the listener is
     * required and widgetsListener may be null.
     */
    fun createTournamentOddsWidgetSuccessViewModel(
        configuration: TournamentOddsConfiguration,
        viewData: TournamentOddsWidgetViewData,
        selectedBetIds: Set<BetData>,
        widgetId: String,
        listener: WidgetsInternalListener,
        widgetsListener: WidgetsListener?,
        coroutineScope: CoroutineScope,
    ): TournamentOddsWidgetContentViewModel.SuccessStateViewModel
}
