/*
 * Declares how the advanced betting widget builds its view models: the content view model from the
 * widget's state flows and listeners, the buttons that pick a category tab, and the rows of the
 * betting slip. Every method takes the coroutine scope that the created view model runs in.
 */
package com.evtara.media.sdk.viewmodel.widgets.advancedbetting

import com.evtara.media.sdk.model.configuration.sports.widgets.AdvancedBettingConfiguration
import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableButtonViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.VMDStylizedTextImageContent
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.content.AdvancedBettingWidgetContentViewModel
import com.evtara.media.sdk.viewmodel.widgets.betting.BettingWidgetNavigationListener
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

@Instrumented
interface AdvancedBettingViewModelFactory {
    /**
     * Both StateFlows are passed on so the content view model can follow the current view data and
     * the set of selected bets, while internalListener receives the selection and tab changes.
     */
    fun createAdvancedBettingWidgetContentViewModel(
        configuration: AdvancedBettingConfiguration,
        viewData: StateFlow<AdvancedBettingWidgetViewData>,
        selectedBetsData: StateFlow<Set<BetData>>,
        internalListener: AdvancedBettingWidgetSelectionListener,
        widgetsListener: BettingWidgetNavigationListener,
        widgetId: String,
        coroutineScope: CoroutineScope
    ): AdvancedBettingWidgetContentViewModel

    /**
     * widgetId is passed so that a tap can report which widget's tab changed.
     */
    fun createCategoriesButton(
        bettingButtonViewData: BettingButtonViewData,
        widgetId: String,
        listener: AdvancedBettingWidgetSelectionListener,
        coroutineScope: CoroutineScope
    ): SportsIdentifiableButtonViewModel<VMDStylizedTextImageContent<BettingTextStyle>>

    /**
     * toggleBetSelection is handed to the row, which calls it with a bet value.
     */
    fun createTeamBettingSlipRowViewModel(
        viewData: BettingSlipRowViewData,
        isSelectionEnabled: Boolean,
        toggleBetSelection: (BetItem.Value) -> Unit,
        widgetsListener: BettingWidgetNavigationListener,
        coroutineScope: CoroutineScope
    ): BettingSlipRowViewModel
}
