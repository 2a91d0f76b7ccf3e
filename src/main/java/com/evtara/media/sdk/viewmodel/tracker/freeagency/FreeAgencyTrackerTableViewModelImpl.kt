/*
 * Builds the state view model behind the free agency tracker table by combining a retryable data
 * flow with the user's filter selections, working on the default dispatcher. Each emission of
 * either flow filters every section's signings through five predicates and then chooses a
 * placeholder, an error view with retry, a content table or an empty view. A refresh stores its
 * completion callback in a state flow, asks the data flow to retry and runs that callback once a
 * non-pending state arrives. Whether a callback is stored is what the table reports as refreshing.
 */
package com.evtara.media.sdk.viewmodel.tracker.freeagency

import com.evtara.media.sdk.coroutines.SportsDispatchers
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModelImpl
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.navigation.page.FreeAgencyTrackerPage
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.usecase.search.TextSimilarityUseCase
import com.evtara.media.sdk.usecase.sportstracker.TrackerFilterViewData
import com.evtara.media.sdk.usecase.sportstracker.freeagency.FreeAgencyTrackerViewData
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

@Instrumented
internal class FreeAgencyTrackerTableViewModelImpl(
    logoType: Flow<LogoType>,
    vmdViewModelFactory: VMDViewModelFactory,
    listener: TrackerViewModelListener,
    coroutineScope: CoroutineScope,
    private val retryableDataStateFlow: RetryableDataFlow<FreeAgencyTrackerViewData>,
    filters: Flow<TrackerFilterViewData>,
    private val freeAgencyTrackerPage: FreeAgencyTrackerPage,
    private val textSimilarityUseCase: TextSimilarityUseCase,
) : BaseTrackerTableViewModelImpl(
    createPendingViewModel(coroutineScope, logoType, listener),
    false,
    coroutineScope,
) {
    /**
     * Holds the collector started by refreshData, so that the next refresh cancels it before
     * starting another.
     */
    private var refreshJob: Job? = null
    /**
     * The completion callback of the refresh in progress; a non-null value means a refresh is
     * running, which the init block exposes as the refreshing state.
     */
    private val finishedCallback: MutableStateFlow<(() -> Unit)?> = MutableStateFlow(null)

    init {
        bindStateViewModel(
            combine(retryableDataStateFlow, filters) { state, filter ->
                val filteredData = state.value()?.filterSections(filter)
                when {
                    // Only pending with no data shows the placeholder; pending while data already
                    // exists falls through to the last branch, so the current filtered table stays
                    // visible during a reload.
                    filteredData == null && state.isPending() -> {
                        createPendingViewModel(coroutineScope, logoType, listener)
                    }
                    // Not pending and still no data means the load failed, so an error view is
                    // shown whose retry asks the data flow to load again.
                    filteredData == null -> VMDStateViewModelImpl<TrackerTableViewModel.DataStateViewModel, TrackerTableViewModel.DataStateViewModel, GenericErrorViewModel>(
                        error = vmdViewModelFactory.createDefaultGenericErrorViewModel(coroutineScope) {
                            retryableDataStateFlow.retry()
                        },
                        coroutineScope = coroutineScope,
                    )
                    else -> VMDStateViewModelImpl<TrackerTableViewModel.DataStateViewModel, TrackerTableViewModel.DataStateViewModel, GenericErrorViewModel>(
                        success = when {
                            // Sections can be empty because none were loaded or because filtering
                            // removed every signing; for example, if no signing matches the
                            // selected position, every section is dropped and the empty view is
                            // shown.
                            filteredData.sections.isNotEmpty() -> FreeAgencyTrackerTableContentViewModelImpl(
                                viewData = filteredData,
                                logoType = logoType,
                                listener = listener,
                                coroutineScope = coroutineScope,
                            )
                            else -> vmdViewModelFactory.createFreeAgencyTrackerTableEmptyViewModel(coroutineScope)
                        },
                        coroutineScope = coroutineScope,
                    )
                }
            }.flowOn(SportsDispatchers.default)
        )
        bindIsRefreshing(finishedCallback.map { it != null })
    }

    /**
     * Keeps sections and signings in their original order, but removes any section that has no
     * signings left after filtering.
     */
    private fun FreeAgencyTrackerViewData.filterSections(filter: TrackerFilterViewData): FreeAgencyTrackerViewData {
        return copy(
            sections = sections
                .map { section ->
                    section.copy(
                        signings = section.signings.filter { freeAgency ->
                            matchesFilters(filter, freeAgency)
                        }
                    )
                }
                .filter {
                    it.signings.isNotEmpty()
                }
        )
    }

    /**
     * A signing is kept only if all five checks pass; evaluation stops at the first failing check,
     * and a filter with nothing selected lets every signing through.
     */
    private fun matchesFilters(
        filter: TrackerFilterViewData,
        freeAgency: FreeAgencyTrackerViewData.FreeAgencySigningViewData
    ) = matchesCompetitor(filter, freeAgency) &&
            matchesPosition(filter, freeAgency) &&
            matchesAcquisitionType(filter, freeAgency) &&
            matchesContractType(filter, freeAgency) &&
            matchesSearchText(filter, freeAgency)

    private fun matchesCompetitor(
        filter: TrackerFilterViewData,
        freeAgency: FreeAgencyTrackerViewData.FreeAgencySigningViewData
    ): Boolean {
        // With a competitor selected, a signing that has no fromTeam or no datacrunchId fails,
        // because the safe call yields null and null == true is false.
        return filter.selectedCompetitorSeoIdentifier?.let { selectedCompetitorSeoIdentifier ->
            freeAgency.fromTeam?.datacrunchId?.contains(selectedCompetitorSeoIdentifier) == true
        } ?: true
    }

    private fun matchesPosition(
        filter: TrackerFilterViewData,
        freeAgency: FreeAgencyTrackerViewData.FreeAgencySigningViewData
    ): Boolean {
        // Compared case-insensitively, so a selected "c" matches a player position of "C".
        return filter.selectedPosition?.let { selectedPosition ->
            freeAgency.playerPosition.equals(selectedPosition, ignoreCase = true)
        } ?: true
    }

    private fun matchesAcquisitionType(
        filter: TrackerFilterViewData,
        freeAgency: FreeAgencyTrackerViewData.FreeAgencySigningViewData
    ): Boolean {
        // If the selected identifier matches no option in the page configuration, firstOrNull
        // yields null and the signing passes; an option that is neither major nor Canadian also
        // passes all signings.
        return filter.selectedAcquisitionType?.let { selectedAcquisitionType ->
            freeAgencyTrackerPage.signingFilter.options
                .firstOrNull { acquisitionOption -> acquisitionOption.identifier == selectedAcquisitionType }?.let { acquisitionOption ->
                    when {
                        // isMajor is checked first, so an option flagged both major and Canadian
                        // filters on major signings only.
                        acquisitionOption.isMajor -> freeAgency.isMajorSigning
                        acquisitionOption.isCanadian -> freeAgency.isCanadianSigning
                        else -> true
                    }
                }
        } ?: true
    }

    private fun matchesContractType(
        filter: TrackerFilterViewData,
        freeAgency: FreeAgencyTrackerViewData.FreeAgencySigningViewData
    ): Boolean {
        return filter.selectedContractType?.let { selectedContractType ->
            freeAgency.contractType.equals(selectedContractType, ignoreCase = true)
        } ?: true
    }

    /**
     * A null search text is sent as an empty string; the signing is kept only when the returned
     * score is at least the threshold, which is also passed as maxThreshold.
     */
    private fun matchesSearchText(
        filter: TrackerFilterViewData,
        freeAgency: FreeAgencyTrackerViewData.FreeAgencySigningViewData
    ) = textSimilarityUseCase.findSimilarities(
        inputText = filter.searchText ?: "",
        referenceTexts = freeAgency.searchTerms,
        maxThreshold = SIMILARITY_THRESHOLD,
    ) >= SIMILARITY_THRESHOLD

    override fun refreshData(finished: () -> Unit) {
        // Cancelling first leaves only one collector waiting on the data flow, so an older refresh
        // cannot clear the newer callback.
        refreshJob?.cancel()
        refreshJob = coroutineScope.launch(SportsDispatchers.default) {
            // Call the previous finish callback and replace it
            finishedCallback.value?.invoke()
            finishedCallback.value = finished
            // The retry is requested before collecting starts, so the non-pending state being
            // waited for comes from this reload.
            retryableDataStateFlow.retry()
            retryableDataStateFlow.collectLatest { state ->
                if (!state.isPending(true)) {
                    runPendingCallback()
                }
            }
        }
    }

    /**
     * Invokes the callback before clearing it, and clearing it switches the refreshing state back
     * to false.
     */
    private fun runPendingCallback() {
        finishedCallback.value?.invoke()
        finishedCallback.value = null
    }

    companion object {
        /**
         * The placeholder table, laid out from [FreeAgencyTrackerViewData.PENDING], shown while the
         * data loads.
         */
        private fun createPendingViewModel(
            coroutineScope: CoroutineScope,
            logoType: Flow<LogoType>,
            listener: TrackerViewModelListener
        ): VMDStateViewModel<TrackerTableViewModel.DataStateViewModel, TrackerTableViewModel.DataStateViewModel, GenericErrorViewModel> =
            VMDStateViewModelImpl<TrackerTableViewModel.DataStateViewModel, TrackerTableViewModel.DataStateViewModel, GenericErrorViewModel>(
                pending = FreeAgencyTrackerTableContentViewModelImpl(FreeAgencyTrackerViewData.PENDING, logoType, listener, coroutineScope),
                coroutineScope = coroutineScope
            )

        /**
         * The minimum score a signing's search terms must reach against the search text for the
         * signing to stay in the table.
         */
        private const val SIMILARITY_THRESHOLD = 0.67
    }
}
