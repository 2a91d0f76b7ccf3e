/*
 * Builds the trade tracker screen model for one league, with a filter part and a table part that
 * share one filter state. The table's data comes from a retryable flow that asks the trade tracker
 * use case for view data by the league id. A clock that ticks every 60 seconds and the visibility
 * flow are linked to that data flow for automatic refresh. Each change of the filter state is
 * turned into a string and bound as the filter identifier.
 */
package com.evtara.media.sdk.viewmodel.tracker.trade

import com.evtara.media.sdk.extensions.tickerFlow
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.usecase.sportstracker.TrackerFilterViewData
import com.evtara.media.sdk.usecase.sportstracker.trade.TradeTrackerUseCase
import com.evtara.media.sdk.viewmodel.tracker.BaseTrackerViewModelImpl
import com.evtara.media.sdk.viewmodel.tracker.TrackerTableViewModel
import com.evtara.media.sdk.viewmodel.tracker.TrackerViewModelListener
import com.evtara.media.sdk.viewmodel.tracker.filter.TrackerFilterViewModel
import com.evtara.media.sdk.viewmodel.tracker.setupAutoRefreshDataFlow
import com.dralanor.trikot.datasources.flow.RetryableDataFlow
import korlibs.time.DateTimeTz
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * The base class receives an empty string and the same coroutine scope that every child flow and
 * child view model in this class also uses.
 */
class TradeTrackerViewModelImpl(
    viewModelFactory: VMDViewModelFactory,
    coroutineScope: CoroutineScope,
    logoType: Flow<LogoType>,
    tradeTrackerNavigationData: TradeTrackerNavigationData,
    listener: TrackerViewModelListener,
    tradeTrackerUseCase: TradeTrackerUseCase,
    isVisible: Flow<Boolean>,
) : BaseTrackerViewModelImpl(
    "",
    coroutineScope,
) {
    /**
     * Passed to both the filter and the table view models, so they see the same selection; it
     * starts from a default TrackerFilterViewData.
     */
    private val filterState: MutableStateFlow<TrackerFilterViewData> = MutableStateFlow(TrackerFilterViewData())

    /**
     * Emits the current local time every 60 seconds; WhileSubscribed keeps the ticker running only
     * while collected, and the initial value gives readers a time before the first tick.
     */
    private val currentTimeFlow: StateFlow<DateTimeTz> = tickerFlow(60.toDuration(DurationUnit.SECONDS)) {
        currentDateTime()
    }.stateIn(coroutineScope, SharingStarted.WhileSubscribed(), DateTimeTz.nowLocal())

    /**
     * The same instance goes to the table view model and to the auto-refresh setup, so a refresh
     * reruns the fetch that feeds the table.
     */
    private val tableDataFlow =
        RetryableDataFlow(coroutineScope = coroutineScope) {
            fetchViewData(tradeTrackerUseCase, tradeTrackerNavigationData)
        }

    /**
     * A missing league id falls back to an empty string here and in fetchViewData.
     */
    private val filterViewModel: TrackerFilterViewModel =
        viewModelFactory.createTrackerFilterViewModel(tradeTrackerNavigationData.leagueDatacrunchId ?: "", tradeTrackerNavigationData.page.filters, filterState, listener = listener, coroutineScope = coroutineScope)

    private val tableViewModel =
        viewModelFactory.createTradeTrackerTableViewModel(logoType, filterState, tradeTrackerNavigationData.page, tableDataFlow, listener, coroutineScope)

    init {
        // Connects the 60-second clock and the visibility flow to tableDataFlow for automatic
        // refresh.
        setupAutoRefreshDataFlow(
            coroutineScope = coroutineScope,
            currentTimeFlow = currentTimeFlow,
            isVisible = isVisible,
            dataFlow = tableDataFlow
        )

        // Maps each filterState value to its toString, so every new filter value yields a new
        // identifier string.
        bindFilterIdentifiers(object : Flow<String> {
            override suspend fun collect(collector: FlowCollector<String>) {
                filterState.collect {
                    collector.emit(it.toString())
                }
            }
        })
    }

    private fun currentDateTime(): DateTimeTz {
        return DateTimeTz.nowLocal()
    }

    private fun fetchViewData(
        tradeTrackerUseCase: TradeTrackerUseCase,
        navigationData: TradeTrackerNavigationData,
    ) = tradeTrackerUseCase.getViewData(navigationData.leagueDatacrunchId ?: "")

    /**
     * Exposes the child view models built above, sharing filterState and the scope.
     */
    override val filter: TrackerFilterViewModel = filterViewModel
    override val table: TrackerTableViewModel = tableViewModel
}
