/*
 * Drives a draft tracker screen from one filter state that holds the selected season. Each change
 * to that state restarts the use case's draft data stream. That stream gives the filter its draft
 * sections and, wrapped in a retryable flow, gives the table its rows. A clock that ticks every
 * minute is passed with the visibility flow to setupAutoRefreshDataFlow along with the retryable
 * data. The filter state is also bound, as text, as the base class's filter identifiers.
 */
package com.evtara.media.sdk.viewmodel.tracker.draft

import com.evtara.media.sdk.extensions.tickerFlow
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.usecase.sportstracker.TrackerFilterViewData
import com.evtara.media.sdk.usecase.sportstracker.draft.DraftTrackerUseCase
import com.evtara.media.sdk.viewmodel.tracker.BaseTrackerViewModelImpl
import com.evtara.media.sdk.viewmodel.tracker.TrackerTableViewModel
import com.evtara.media.sdk.viewmodel.tracker.TrackerViewModelListener
import com.evtara.media.sdk.viewmodel.tracker.filter.TrackerFilterViewModel
import com.evtara.media.sdk.viewmodel.tracker.setupAutoRefreshDataFlow
import com.dralanor.trikot.datasources.flow.RetryableDataFlow
import com.dralanor.trikot.datasources.flow.extensions.filterValue
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

@Instrumented
class DraftTrackerViewModelImpl(
    viewModelFactory: VMDViewModelFactory,
    coroutineScope: CoroutineScope,
    logoType: Flow<LogoType>,
    draftTrackerNavigationData: DraftTrackerNavigationData,
    listener: TrackerViewModelListener,
    draftTrackerUseCase: DraftTrackerUseCase,
    isVisible: Flow<Boolean>,
) : BaseTrackerViewModelImpl(
    filterIdentifiersInitialValue = "",
    coroutineScope = coroutineScope,
) {

    /**
     * Starts from the use case's default season for the next draft, so the first load has a season
     * before the user picks one.
     */
    private val filterState = MutableStateFlow(
        TrackerFilterViewData(selectedSeason = draftTrackerUseCase.getDefaultSeason(draftTrackerNavigationData.page.seasonFilter.nextDraft))
    )

    private val supportedYears = draftTrackerNavigationData.page.seasonFilter.supportedYears
    /**
     * transformLatest cancels the running request whenever filterState emits again, so only the
     * newest season's data is emitted. A null selectedSeason falls back to the same default season
     * used above. A missing league id is sent as an empty string.
     */
    private val trackerDataFlow = filterState.transformLatest {
        emitAll(
            draftTrackerUseCase.getDraftTrackerData(
                leagueDataCrunchId = draftTrackerNavigationData.leagueDatacrunchId ?: "",
                nextDraft = draftTrackerNavigationData.page.seasonFilter.nextDraft,
                statsConfiguration = draftTrackerNavigationData.page.stats,
                positionFilter = draftTrackerNavigationData.page.positionFilter,
                season = it.selectedSeason ?: draftTrackerUseCase.getDefaultSeason(
                    draftTrackerNavigationData.page.seasonFilter.nextDraft
                ),
            )
        )
    }

    /**
     * Current time, refreshed every minute
     */
    private val currentTimeState = tickerFlow(60.seconds) { DateTimeTz.nowLocal() }
        .stateIn(coroutineScope, SharingStarted.WhileSubscribed(), DateTimeTz.nowLocal())

    /**
     * The table and the auto refresh setup both get this wrapped flow, while the filter below
     * reads trackerDataFlow directly.
     */
    private val retryableData = RetryableDataFlow(coroutineScope) {
        trackerDataFlow
    }

    /**
     * onStart emits an empty list first, so the filter has sections before any draft data arrives.
     */
    override val filter: TrackerFilterViewModel = viewModelFactory.createTrackerFilterViewModel(
        leagueDatacrunchId = draftTrackerNavigationData.leagueDatacrunchId ?: "",
        filters = draftTrackerNavigationData.page.filters,
        draftSeasons = flowOf(supportedYears),
        selectedFilterValues = filterState,
        draftSections = trackerDataFlow.filterValue().map { it.sections }.onStart { emit(emptyList()) },
        listener = listener,
        coroutineScope = coroutineScope,
    )

    override val table: TrackerTableViewModel = viewModelFactory.createDraftTrackerTableViewModel(
        logoType,
        filterState,
        retryableData,
        listener,
        coroutineScope,
    )

    init {
        // The clock only runs while it has subscribers, because it uses WhileSubscribed. Until the
        // first tick it holds the time at construction.
        setupAutoRefreshDataFlow(coroutineScope, currentTimeState, isVisible, retryableData)

        // Identifiers follow the filter state's toString. The base class starts them as an empty
        // string.
        bindFilterIdentifiers(filterState.map { it.toString() })
    }
}
