/*
 * Builds the trade tracker table's state view model from a retryable data flow and a filter flow,
 * and lets callers refresh it. Each time either flow emits, the latest data is filtered by
 * competitor, acquisition type and search text. The result becomes a success state holding either
 * a content or an empty view model, or a pending state, or an error state whose retry re-runs the
 * data flow. refreshData shares the retryable flow with that pipeline and keeps one pending
 * completion callback, which fires once the data is no longer pending.
 */
package com.evtara.media.sdk.viewmodel.tracker.trade

import com.evtara.media.sdk.coroutines.SportsDispatchers
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModelImpl
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.navigation.page.TradeTrackerPage
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.usecase.search.TextSimilarityUseCase
import com.evtara.media.sdk.usecase.sportstracker.TrackerFilterViewData
import com.evtara.media.sdk.usecase.sportstracker.trade.TradeTrackerViewData
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.tracker.BaseTrackerTableViewModelImpl
import com.evtara.media.sdk.viewmodel.tracker.TrackerTableViewModel
import com.evtara.media.sdk.viewmodel.tracker.TrackerViewModelListener
import com.dralanor.trikot.datasources.flow.RetryableDataFlow
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

@Instrumented
internal class TradeTrackerTableViewModelImpl(
    logoType: Flow<LogoType>,
    private val viewModelFactory: VMDViewModelFactory,
    private val listener: TrackerViewModelListener,
    coroutineScope: CoroutineScope,
    private val retryableDataStateFlow: RetryableDataFlow<TradeTrackerViewData>,
    filters: Flow<TrackerFilterViewData>,
    private val tradeTrackerPage: TradeTrackerPage,
    private val textSimilarityUseCase: TextSimilarityUseCase
) : BaseTrackerTableViewModelImpl(
    stateViewModelInitialValue = createPendingStateViewModel(coroutineScope, logoType, viewModelFactory, listener),
    isRefreshingInitialValue = false,
    coroutineScope = coroutineScope
) {
    /**
     * The only refresh collection allowed to run; the next refresh cancels it.
     */
    private var refreshJob: Job? = null
    /**
     * Holds at most one refresh completion callback, so an older callback is run before a newer
     * one replaces it.
     */
    private val pendingFinished = MutableStateFlow<(() -> Unit)?>(null)

    init {
        // combine re-runs this block whenever either the data or the filter emits, so changing a
        // filter re-filters the data already loaded without fetching again.
        val dataFlow = retryableDataStateFlow.combine(filters) { dataFlow, filter ->
            val filteredData = dataFlow.value?.let {
                filterTrades(it, filter)
            }

            // Loaded data wins even while a retry is pending, so the table keeps its rows during a
            // refresh instead of falling back to placeholders.
            return@combine when {
                filteredData != null -> {
                    // If filtering removed every section, the empty view model is shown instead of
                    // a table with no rows.
                    val viewModel = if (filteredData.sections.isNotEmpty()) {
                        TradeTrackerTableContentViewModelImpl(
                            viewData = filteredData,
                            logoType = logoType,
                            vmdViewModelFactory = viewModelFactory,
                            listener = listener,
                            coroutineScope = coroutineScope
                        )
                    } else {
                        viewModelFactory.createTradeTrackerTableEmptyViewModel(coroutineScope)
                    }

                    VMDStateViewModelImpl<TrackerTableViewModel.DataStateViewModel, TrackerTableViewModel.DataStateViewModel, GenericErrorViewModel>(
                        success = viewModel,
                        pending = null,
                        error = null,
                        coroutineScope = coroutineScope
                    )
                }
                // Reached only when there is no value yet, so the placeholder rows show during the
                // first load.
                dataFlow.isPending() -> {
                    createPendingStateViewModel(coroutineScope, logoType, viewModelFactory, listener)
                }
                else -> {
                    // With no value and nothing pending, the error view model's action calls retry
                    // on the same flow, and the pipeline above then emits the new state.
                    val viewModel = viewModelFactory.createDefaultGenericErrorViewModel(
                        coroutineScope,
                        { retryableDataStateFlow.retry() }
                    )

                    VMDStateViewModelImpl<TrackerTableViewModel.DataStateViewModel, TrackerTableViewModel.DataStateViewModel, GenericErrorViewModel>(null, null, viewModel, coroutineScope)
                }
            }
        }.flowOn(SportsDispatchers.default)

        // Passes the flow to the base class, which starts from the pending state given in the
        // constructor until the flow's first emission.
        bindStateViewModel(dataFlow)
    }

    /**
     * Keeps only matching trades and then drops emptied sections. For example, a section with
     * three trades where one matches keeps that one trade, and a section where none match is
     * removed.
     */
    private fun filterTrades(tradeTrackerViewData: TradeTrackerViewData, filter: TrackerFilterViewData): TradeTrackerViewData {
        return tradeTrackerViewData.copy(
            sections = tradeTrackerViewData.sections.map { section ->
                section.copy(trades = section.trades.filter { trade ->
                    matchesFilter(filter, trade)
                })
            }.filter { section -> section.trades.isNotEmpty() }
        )
    }

    /**
     * Clears after invoking so a callback can run at most once, whether triggered here or by a
     * later refresh.
     */
    internal fun invokeAndClearFinished() {
        pendingFinished.value?.invoke()
        pendingFinished.value = null
    }

    /**
     * All three checks must pass, and each one passes when its filter value is absent.
     */
    private fun matchesFilter(filter: TrackerFilterViewData, tradeViewData: TradeTrackerViewData.TradeViewData): Boolean {
        return matchesCompetitor(filter, tradeViewData) &&
                matchesAcquisitionType(filter, tradeViewData) &&
                matchesSearchText(filter, tradeViewData)
    }

    private fun matchesCompetitor(filter: TrackerFilterViewData, tradeViewData: TradeTrackerViewData.TradeViewData): Boolean {
        // A trade passes if either team's identifier contains the selected value as a substring; a
        // trade without team identifiers fails once a competitor is selected.
        return filter.selectedCompetitorSeoIdentifier?.let { seoIdentifier ->
            tradeViewData.teamOne?.datacrunchId?.contains(seoIdentifier) == true ||
                    tradeViewData.teamTwo?.datacrunchId?.contains(seoIdentifier) == true
        } ?: true
    }

    private fun matchesSearchText(
        filter: TrackerFilterViewData,
        freeAgency: TradeTrackerViewData.TradeViewData
    ): Boolean {
        // The same 0.6 value is passed to the use case and used as the cutoff below, so a trade is
        // kept only when the returned similarity is at least 0.6.
        val similarity = textSimilarityUseCase.findSimilarities(
            filter.searchText.orEmpty(),
            freeAgency.searchTerms,
            0.6
        )

        return similarity >= 0.6
    }

    private fun matchesAcquisitionType(filter: TrackerFilterViewData, tradeViewData: TradeTrackerViewData.TradeViewData): Boolean {
        // Looks up the selected identifier in the page's trading filter options. An identifier
        // with no matching option lets every trade through.
        return filter.selectedAcquisitionType?.let { selectedAcquisitionTypeIdentifier ->
            val trackerFilterOption = tradeTrackerPage.tradingFilter.options.firstOrNull { option ->
                option.identifier == selectedAcquisitionTypeIdentifier
            }

            trackerFilterOption?.let {
                // isMajor is checked first, so an option flagged as both major and Canadian
                // filters on major trades only.
                if (it.isMajor) {
                    tradeViewData.isMajorTrade
                } else if (it.isCanadian) {
                    tradeViewData.isCanadianTrade
                } else {
                    true
                }
            } ?: true
        } ?: true
    }

    override fun refreshData(
        finished: () -> Unit,
    ) {
        // Cancelling the previous collection stops it from firing the new callback for a state
        // that belongs to the old refresh.
        refreshJob?.cancel()
        refreshJob = coroutineScope.launch(SportsDispatchers.default) {
            // Any callback left by an interrupted refresh runs now, so callers are never left
            // waiting.
            pendingFinished.value?.invoke()
            pendingFinished.value = finished
            retryableDataStateFlow.retry()
            // Keeps collecting until this job is cancelled or the flow ends; later non-pending
            // states find no callback and do nothing.
            retryableDataStateFlow.collectLatest { dataState ->
                if (!dataState.isPending(true)) {
                    invokeAndClearFinished()
                }
            }
        }
    }

    companion object
}

/**
 * Used both as the table's initial state and whenever data is pending. It fills the pending slot
 * with a content view model built from placeholder data, so the table layout shows while loading.
 */
private fun createPendingStateViewModel(
    coroutineScope: CoroutineScope,
    logoType: Flow<LogoType>,
    viewModelFactory: VMDViewModelFactory,
    listener: TrackerViewModelListener
): VMDStateViewModel<TrackerTableViewModel.DataStateViewModel, TrackerTableViewModel.DataStateViewModel, GenericErrorViewModel> {
    val viewModel = TradeTrackerTableContentViewModelImpl(
        viewData = TradeTrackerViewData.PENDING,
        logoType = logoType,
        vmdViewModelFactory = viewModelFactory,
        listener = listener,
        coroutineScope = coroutineScope
    )

    return VMDStateViewModelImpl<TrackerTableViewModel.DataStateViewModel, TrackerTableViewModel.DataStateViewModel, GenericErrorViewModel>(
        success = null,
        pending = viewModel,
        error = null,
        coroutineScope = coroutineScope
    )
}
