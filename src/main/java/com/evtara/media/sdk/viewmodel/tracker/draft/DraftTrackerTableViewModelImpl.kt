/*
 * Drives the draft tracker table from a retryable data flow and a filter flow. Each time either
 * one emits, the latest data is filtered and wrapped in a state view model that is success
 * (content, or the empty view when no section survives), pending, or error with a retry action,
 * and that state is bound to the base class. Pull-to-refresh keeps the caller's completion
 * callback in a state flow; a non-null callback is what the isRefreshing binding reports. The
 * callback is cleared once the data flow stops being pending.
 */
package com.evtara.media.sdk.viewmodel.tracker.draft

import com.evtara.media.sdk.coroutines.SportsDispatchers
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModelImpl
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.usecase.search.TextSimilarityUseCase
import com.evtara.media.sdk.usecase.sportstracker.TrackerFilterViewData
import com.evtara.media.sdk.usecase.sportstracker.draft.DraftTrackerViewData
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.tracker.BaseTrackerTableViewModelImpl
import com.evtara.media.sdk.viewmodel.tracker.TrackerTableViewModel
import com.evtara.media.sdk.viewmodel.tracker.TrackerViewModelListener
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.flow.RetryableDataFlow
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The [DraftTrackerTableViewModelImpl] instance represents the view model for the Draft tracker screen.
 *
 * @param logoType The logoType flow
 * @param vmdViewModelFactory The factory to create the view models
 * @param listener The interaction listener used by the view model
 * @property retryableDataStateFlow The data flows actual in real time
 * @param filters The filters flow that can be dynamically changed
 * @property textSimilarityUseCase The search use case used to compute the similarity of the search text
 */
@Instrumented
class DraftTrackerTableViewModelImpl(
    logoType: Flow<LogoType>,
    vmdViewModelFactory: VMDViewModelFactory,
    listener: TrackerViewModelListener,
    coroutineScope: CoroutineScope,
    private val retryableDataStateFlow: RetryableDataFlow<DraftTrackerViewData>,
    filters: Flow<TrackerFilterViewData>,
    private val textSimilarityUseCase: TextSimilarityUseCase
) : BaseTrackerTableViewModelImpl(
    createPendingState(coroutineScope, logoType, listener),
    false,
    coroutineScope
) {
    /**
     * Used both for the initial state passed to the base class and again whenever the data flow is
     * pending without a value.
     */
    companion object {
        /**
         * The placeholder table, laid out from [DraftTrackerViewData.PENDING], shown while the data
         * loads.
         */
        private fun createPendingState(
            coroutineScope: CoroutineScope,
            logoType: Flow<LogoType>,
            listener: TrackerViewModelListener
        ): VMDStateViewModel<TrackerTableViewModel.DataStateViewModel, TrackerTableViewModel.DataStateViewModel, GenericErrorViewModel> =
            VMDStateViewModelImpl<TrackerTableViewModel.DataStateViewModel, TrackerTableViewModel.DataStateViewModel, GenericErrorViewModel>(
                pending = DraftTrackerTableContentViewModelImpl(DraftTrackerViewData.PENDING, logoType, listener, coroutineScope),
                coroutineScope = coroutineScope
            )
    }

    // Refresh
    private var refreshJob: Job? = null
    /**
     * Holds the completion callback of the refresh in progress, and null when none is running; the
     * isRefreshing binding is derived from whether it is set.
     */
    private val refreshFinishedCallback = MutableStateFlow<(() -> Unit)?>(null)

    init {
        // Rebuilt on every data or filter emission, with filtering and view model creation on
        // SportsDispatchers.default.
        val contentFlow = retryableDataStateFlow
            .combine(filters) { dataState, filter ->
                val filteredData = dataState.value()?.let { filterData(it, filter) }

                // filteredData is null only when the data state carries no value, so the run
                // branch below covers the pending and failed cases.
                filteredData?.let {
                    // Filtering drops sections left with no drafts, so a filter that matches
                    // nothing lands here and shows the empty view instead of an empty table.
                    val contentViewModel = if (it.sections.isNotEmpty()) {
                        DraftTrackerTableContentViewModelImpl(
                            it,
                            logoType,
                            listener,
                            coroutineScope
                        )
                    } else {
                        vmdViewModelFactory.createDraftTrackerTableEmptyViewModel(coroutineScope)
                    }

                    VMDStateViewModelImpl<TrackerTableViewModel.DataStateViewModel, TrackerTableViewModel.DataStateViewModel, GenericErrorViewModel>(
                        success = contentViewModel,
                        coroutineScope = coroutineScope
                    )
                } ?: run {
                    // With no value, a pending state shows the placeholder table; any other state
                    // shows the generic error, whose action calls retry on the same data flow.
                    if (dataState.isPending()) {
                        createPendingState(coroutineScope, logoType, listener)
                    } else {
                        VMDStateViewModelImpl<TrackerTableViewModel.DataStateViewModel, TrackerTableViewModel.DataStateViewModel, GenericErrorViewModel>(
                            error = vmdViewModelFactory.createDefaultGenericErrorViewModel(
                                coroutineScope
                            ) { retryableDataStateFlow.retry() },
                            coroutineScope = coroutineScope
                        )
                    }
                }
            }.flowOn(SportsDispatchers.default)

        bindStateViewModel(contentFlow)
        // Refreshing is true from the moment refreshData stores a callback until completeRefresh
        // clears it.
        bindIsRefreshing(refreshFinishedCallback.map { it != null })
    }

    /**
     * This function filters the Draft tracker view data based on the view model
     * filter
     *
     * @param dataViewData Data view data containing the draft tracker data to filter
     * @param filter The [TrackerFilterViewData] containing the filter information
     */
    private fun filterData(dataViewData: DraftTrackerViewData, filter: TrackerFilterViewData): DraftTrackerViewData {
        // Sections are first kept by round, then their drafts are filtered, then sections with no
        // drafts left are removed. For example, with selectedRound set, only sections whose round
        // equals it are kept, and a null filter field keeps everything for that criterion.
        return dataViewData.copy(
            sections = dataViewData.sections
                .filter { section ->
                    filter.selectedRound?.let {
                        section.round == it
                    } ?: true
                }
                .map { section ->
                    section.copy(
                        drafts = section.drafts.filter { draft ->
                            val competitorFilter = filter.selectedCompetitorSeoIdentifier?.let {
                                // The competitor filter is a substring check on the team's
                                // datacrunchId, so a draft with no team or no id is excluded
                                // whenever a competitor is selected.
                                draft.team?.datacrunchId?.contains(it) == true
                            } ?: true

                            val positionFilter = filter.selectedPosition?.let {
                                // Position is matched case-insensitively against
                                // positionForFilter; a draft without one is excluded when a
                                // position is selected.
                                draft.positionForFilter?.equals(
                                    it,
                                    ignoreCase = true
                                ) == true
                            } ?: true

                            // A draft must pass all three checks; a null search text is passed as
                            // an empty string, and the similarity score must reach the same 0.67
                            // that is given as the threshold.
                            competitorFilter && positionFilter &&
                                textSimilarityUseCase.findSimilarities(
                                    filter.searchText ?: "",
                                    draft.searchTerms,
                                    0.67
                                ) >= 0.67
                        }
                    )
                }
                .filter { section ->
                    section.drafts.isNotEmpty()
                }
        )
    }

    /**
     * Invoking before clearing lets the caller stop its refresh indicator, and clearing turns
     * isRefreshing off; with no stored callback this does nothing.
     */
    internal fun completeRefresh() {
        refreshFinishedCallback.value?.invoke()
        refreshFinishedCallback.value = null
    }

    override fun refreshData(finished: () -> Unit) {
        // Only one refresh collector runs at a time; starting a new refresh cancels the previous
        // one.
        refreshJob?.cancel()

        refreshJob = coroutineScope.launch(SportsDispatchers.default) {
                // A callback left by an earlier refresh is invoked before being replaced, so that
                // caller is not left waiting.
                refreshFinishedCallback.value?.invoke()

                refreshFinishedCallback.value = finished

                retryableDataStateFlow.retry()

                // collectLatest keeps collecting until the job is cancelled; later non-pending
                // emissions call completeRefresh again, which is a no-op once the callback is
                // null.
                retryableDataStateFlow.collectLatest {
                    if (!it.isPending(true)) {
                        completeRefresh()
                    }
                }
            }
    }
}
