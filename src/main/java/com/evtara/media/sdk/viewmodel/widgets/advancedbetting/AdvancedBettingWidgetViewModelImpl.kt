/*
 * Builds the advanced betting widget's list item from a betting response and keeps its view data
 * current. Each time the selected bets or the user's betting data emit, the use case rebuilds
 * AdvancedBettingWidgetViewData from the fixed tab, response, league id, links configuration and
 * logo type. The result is held in a StateFlow that starts lazily in a main scope made from the
 * cancellable manager. The factory-built content view model gets that flow, the selected bets and
 * the same scope. Sponsor logo taps are forwarded to the content's success state, and content
 * validity is decided once, at construction.
 */
package com.evtara.media.sdk.viewmodel.widgets.advancedbetting

import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.navigation.page.widget.AdvancedBettingWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.configuration.sports.widgets.AdvancedBettingConfiguration
import com.evtara.media.sdk.model.nextgensports.response.NextGenBettingInfoResponse
import com.evtara.media.sdk.model.widgets.UserBettingData
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.widgets.advancedbetting.AdvancedBettingWidgetUseCase
import com.evtara.media.sdk.viewmodel.common.createMainScope
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsHeaderNavigationListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.content.AdvancedBettingWidgetContentViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

@Instrumented
internal class AdvancedBettingWidgetViewModelImpl(
    params: WidgetParams<NextGenBettingInfoResponse, AdvancedBettingWidget>,
    selectedTab: String?,
    selectedBetIds: StateFlow<Set<BetData>>,
    advancedBettingViewModelFactory: AdvancedBettingViewModelFactory,
    advancedBettingWidgetUseCase: AdvancedBettingWidgetUseCase,
    configurationUseCase: ConfigurationUseCase,
    leagueDatacrunchId: String,
    internalListener: WidgetsInternalListener,
    cancellableManager: CancellableManager,
    configuration: AdvancedBettingConfiguration = configurationUseCase.advancedBettingConfiguration,
    userBettingData: StateFlow<UserBettingData>
) : WidgetViewModelImpl<NextGenBettingInfoResponse, AdvancedBettingWidget>(
    params,
    isContentValid = isContentUsable(advancedBettingWidgetUseCase, params.dataState),
),
    AdvancedBettingWidgetViewModel {
    /**
     * Kept as private properties so haveTheSameContent can read them on the other instance as well
     * as this one.
     */
    private val params = params
    private val selectedTab = selectedTab
    private val selectedBetIds = selectedBetIds
    /**
     * One scope shared by the view data flow and the content view model's work.
     */
    private val scope = cancellableManager.createMainScope()

    /**
     * combine emits only after both flows have a value, then again on each change. stateIn with
     * SharingStarted.Lazily starts collecting only on the first subscriber, so the initial value
     * is computed right here from the current value of both flows, and content has view data to
     * read before any collection. params.dataState is read once per rebuild but belongs to these
     * fixed params.
     */
    private val viewDataState =
        selectedBetIds.combine(userBettingData) { selected, userBetting ->
            advancedBettingWidgetUseCase.createAdvancedBettingWidgetViewData(
                selectedTabId = selectedTab,
                selectedBets = selected,
                bettingInfoResponse = params.dataState,
                leagueDatacrunchId = leagueDatacrunchId,
                fanDuelLinksConfiguration = configuration.fanDuelLinksConfiguration,
                userBettingData = userBetting,
                logoType = params.logoType
            )
        }.stateIn(
            scope,
            SharingStarted.Lazily,
            advancedBettingWidgetUseCase.createAdvancedBettingWidgetViewData(
                selectedTabId = selectedTab,
                selectedBets = selectedBetIds.value,
                bettingInfoResponse = params.dataState,
                leagueDatacrunchId = leagueDatacrunchId,
                fanDuelLinksConfiguration = configuration.fanDuelLinksConfiguration,
                userBettingData = userBettingData.value,
                logoType = params.logoType
            )
        )

    /**
     * Must stay declared after viewDataState, because properties initialize in declaration order
     * and the flow would otherwise still be null here; widgetsListener and widgetId are inherited.
     */
    override val content: AdvancedBettingWidgetContentViewModel =
        advancedBettingViewModelFactory.createAdvancedBettingWidgetContentViewModel(
            configuration = configuration,
            viewData = viewDataState,
            selectedBetsData = selectedBetIds,
            internalListener = internalListener,
            widgetsListener = widgetsListener,
            widgetId = widgetId,
            coroutineScope = scope
        )

    override val type = WidgetViewModelType.ADVANCED_BETTING


    /**
     * Used when diffing list items: true for the same instance, or for another instance of this
     * class with the same logo type, selected tab, current selected bet set and response data per
     * haveTheSameData. User betting data and configuration are not compared.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is AdvancedBettingWidgetViewModelImpl) return false

        if (this.params.logoType != other.params.logoType) return false
        // Compares selectedBetIds snapshots taken at call time, so the result can change as the
        // flows emit.
        return other.selectedTab == this.selectedTab &&
            other.selectedBetIds.value == this.selectedBetIds.value &&
            dataState.haveTheSameData(other.dataState)
    }

    /**
     * The tap goes to the content's success view model; when stateViewModel.success is null, the
     * safe call makes this do nothing.
     */
    override fun onWidgetHeaderSponsorLogoTapped(
        betting: Widget.Header?,
        widgetsListener: WidgetsHeaderNavigationListener
    ) {
        content.stateViewModel.success?.onWidgetHeaderSponsorLogoTapped(
            betting
        )
    }

    companion object {
        /**
         * True when noDataAvailable reports no data for the state, or when the use case accepts
         * the response value. A state with no data therefore counts as valid, and the use case
         * check only applies when data is present.
         */
        private fun isContentUsable(
            advancedBettingWidgetUseCase: AdvancedBettingWidgetUseCase,
            dataState: DataState<NextGenBettingInfoResponse, Throwable>
        ): Boolean =
            WidgetViewModelImpl.noDataAvailable(dataState) ||
                advancedBettingWidgetUseCase.isContentValid(dataState.value)
    }
}
