/*
 * Assembles the free agency tracker from a filter view model and a table view model that share one
 * selected-filter state and one retryable data flow. The data flow loads view data from the use
 * case using the league id and the page's stats. An auto-refresh is wired to a minute ticker and
 * the visibility flow passed in. The string form of the filter state is also bound as the filter
 * identifiers, so each filter change updates them.
 */
package com.evtara.media.sdk.viewmodel.tracker.freeagency

import com.evtara.media.sdk.extensions.tickerFlow
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.usecase.sportstracker.TrackerFilterViewData
import com.evtara.media.sdk.usecase.sportstracker.freeagency.FreeAgencyTrackerUseCase
import com.evtara.media.sdk.viewmodel.tracker.BaseTrackerViewModelImpl
import com.evtara.media.sdk.viewmodel.tracker.TrackerTableViewModel
import com.evtara.media.sdk.viewmodel.tracker.TrackerViewModelListener
import com.evtara.media.sdk.viewmodel.tracker.filter.TrackerFilterViewModel
import com.evtara.media.sdk.viewmodel.tracker.setupAutoRefreshDataFlow
import com.dralanor.trikot.datasources.flow.RetryableDataFlow
import com.newrelic.agent.android.instrumentation.Instrumented

import korlibs.time.DateTimeTz

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@Instrumented
class FreeAgencyTrackerViewModelImpl(
    viewModelFactory: VMDViewModelFactory,
    coroutineScope: CoroutineScope,
    logoType: Flow<LogoType>,
    freeAgencyTrackerNavigationData: FreeAgencyTrackerNavigationData,
    listener: TrackerViewModelListener,
    freeAgencyTrackerUseCase: FreeAgencyTrackerUseCase,
    isVisible: Flow<Boolean>,
) : BaseTrackerViewModelImpl("", coroutineScope) {

    /**
     * Shared state: the filter view model writes the selected values here and the table view model
     * reads the same flow, so a filter change reaches the table.
     */
    private val filterState = MutableStateFlow(TrackerFilterViewData())
    private val ticks =
        tickerFlow(60.toDuration(DurationUnit.SECONDS)) { currentTime() }.stateIn(coroutineScope, SharingStarted.WhileSubscribed(), DateTimeTz.nowLocal())
    private val viewDataFlow =
        RetryableDataFlow(coroutineScope) {
            // A missing league id is passed as an empty string instead of null.
            freeAgencyTrackerUseCase.getViewData(freeAgencyTrackerNavigationData.leagueDatacrunchId.orEmpty(), freeAgencyTrackerNavigationData.page.stats)
        }
    override val filter: TrackerFilterViewModel =
        viewModelFactory.createTrackerFilterViewModel(
            leagueDatacrunchId = freeAgencyTrackerNavigationData.leagueDatacrunchId.orEmpty(),
            filters = freeAgencyTrackerNavigationData.page.filters,
            selectedFilterValues = filterState,
            listener = listener,
            coroutineScope = coroutineScope
        )

    override val table: TrackerTableViewModel =
        viewModelFactory.createFreeAgencyTrackerTableViewModel(
            logoType = logoType,
            filters = filterState,
            freeAgencyTrackerPage = freeAgencyTrackerNavigationData.page,
            retryableDataStateFlow = viewDataFlow,
            listener = listener,
            coroutineScope = coroutineScope
        )

    init {
        // Runs after the property initializers above, so ticks, visibility and viewDataFlow are
        // all set when the auto-refresh is wired.
        setupAutoRefreshDataFlow(
            coroutineScope = coroutineScope,
            currentTimeFlow = ticks,
            isVisible = isVisible,
            dataFlow = viewDataFlow
        )
        // Each new filter state maps to its toString text, which becomes the bound filter
        // identifier.
        bindFilterIdentifiers(filterState.map { it.toString() })
    }

    /**
     * Supplies the local time with its zone offset for each tick.
     */
    private fun currentTime() = DateTimeTz.nowLocal()
}
