/*
 * Builds the state of a statistics table screen. For the selected table configuration it loads
 * parsed stats, applies the user's filters and sort options, and turns the result into table view
 * data for a single table section. The selected configuration and sort options are streams from
 * the base class, and each change of either switches the chain below it to a new inner publisher.
 * The filter bottom sheet is fed from the same data stream, and its applied options feed back into
 * the table load and the active-filter count.
 */
package com.evtara.media.sdk.viewmodel.statistics

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.extensions.getDataStateValue
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableResolvedConfiguration
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.domain.FiltersCollection
import com.evtara.media.sdk.model.domain.StatsFiltersResult
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.ParsedStats
import com.evtara.media.sdk.usecase.StatsFiltersUseCase
import com.evtara.media.sdk.usecase.StatsUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactory
import com.evtara.media.sdk.viewmodel.statistics.base.BaseStatisticsViewModelImpl
import com.evtara.media.sdk.viewmodel.statistics.filter.FilterOptions
import com.evtara.media.sdk.viewmodel.statistics.filter.StatisticsFilterBottomSheetViewModelImpl
import com.evtara.media.sdk.viewmodel.statistics.filter.StatisticsFilterSummaryViewModel
import com.evtara.media.sdk.viewmodel.statistics.filter.StatisticsFilterSummaryViewModelImpl
import com.evtara.media.sdk.viewmodel.statistics.filter.TypedFilterOption
import com.evtara.media.sdk.viewmodel.statistics.table.MutableStatsSectionViewModel
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactory
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewData
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewModelImpl
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewData
import com.evtara.media.sdk.viewmodel.statistics.table.params.StatsTableViewDataParams
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.asPublisher
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribeOn
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asPublisher as asFlowPublisher

import org.reactivestreams.Publisher

/**
 * Sport type and logo type go into every table the factory builds, while the team and league ids
 * are used only for the parsed stats request.
 */
class StatisticsViewModelImpl(
    private val statsUseCase: StatsUseCase,
    private val statsFiltersUseCase: StatsFiltersUseCase,
    statisticsTableResolvedConfigurations: List<StatisticsTableResolvedConfiguration>,
    private val backgroundDispatchQueue: TrikotDispatchQueue,
    i18N: I18N,
    errorUseCase: ErrorUseCase,
    analyticsUseCase: AnalyticsUseCase,
    private val statisticsListener: StatisticsListener,
    private val statsTableFactory: StatsTableFactory,
    private val emptyViewModelFactory: EmptyViewModelFactory,
    private val sportType: Sport,
    private val leagueDatacrunchId: String?,
    private val teamDatacrunchId: String?,
    tableNavigationData: TableNavigationData? = null,
    cancellableManager: CancellableManager,
    private val themeProvider: ThemeProvider
) : BaseStatisticsViewModelImpl<StatsTableViewData<StatsTableItemViewData>>(
    statsUseCase,
    statisticsTableResolvedConfigurations,
    i18N,
    errorUseCase,
    analyticsUseCase,
    "Statistics",
    tableNavigationData
),
    StatisticsViewModel {
    /**
     * The lambda builds the whole table chain, starting from the current configuration stream.
     */
    override val data = RetryablePublisher { createTableDataPublisher() }

    override val currentSection =
        MutableStatsSectionViewModel().apply {
            // Each table value taken out of the data states becomes a list holding exactly one new
            // table section view model.
            elements = (data.filterValue().map { createTableSectionList(it) })
        }

    /**
     * The sheet's filter source is built from data, so its filter collection follows the table
     * state.
     */
    private val filterBottomSheetModel = StatisticsFilterBottomSheetViewModelImpl(
        createFilterBottomSheetSource(data), i18N, statisticsListener, cancellableManager
    )

    /**
     * Largest filter option list seen so far, passed back into createStatsFilters each time the
     * sheet source is rebuilt; only updateFilterOptions writes to it.
     */
    private val lastFilterOptions: MutableList<FiltersCollection.FilterOption> = mutableListOf()

    override val filterBottomSheet = filterBottomSheetModel

    /**
     * The badge count follows the selected table: each configuration change switches to counting
     * that table's applied filters, and a tap only forwards to the listener.
     */
    override val filterSummary: StatisticsFilterSummaryViewModel =
        StatisticsFilterSummaryViewModelImpl(
            i18N,
            ViewModelAction { openFilters(it) },
            currentStatisticsTableResolvedConfiguration.asFlowPublisher().switchMap { countActiveFilters(it) }
        ).apply {
            // The summary is hidden when the current table has no filter groups
            hidden = (
                currentStatisticsTableResolvedConfiguration.map {
                    // A null configuration, null filters or null groups all count as empty here.
                    it.second?.statisticsTableConfiguration?.filters?.groups.isNullOrEmpty()
                }.asFlowPublisher()
            )
        }

    private fun createTableSectionList(statsTableViewData: StatsTableViewData<StatsTableItemViewData>) =
        listOf(
            StatsTableViewModelImpl(
                statsTableViewData, false, emptyViewModelFactory
            )
        )

    /**
     * Each emitted pair carries the table id and its resolved configuration, and switchMap drops
     * the previous table's chain when the selection changes.
     */
    private fun createTableDataPublisher(): Publisher<DataState<StatsTableViewData<StatsTableItemViewData>, Throwable>> {
        return currentStatisticsTableResolvedConfiguration.asFlowPublisher().switchMap { createTableForConfiguration(it) }
    }

    private fun createTableForConfiguration(
        pair: Pair<String, StatisticsTableResolvedConfiguration?>
    ): Publisher<DataState<StatsTableViewData<StatsTableItemViewData>, Throwable>> {
        val tableId = pair.first
        val statisticsTableResolvedConfiguration = pair.second

        // A null configuration yields a single Pending state instead of a load. Otherwise every
        // new set of applied filters restarts the stats request with the matching typed filters.
        return statisticsTableResolvedConfiguration?.let { statsResolvedConfiguration ->
            observeTypedFilters(statsResolvedConfiguration).switchMap { typedFilters ->
                createParsedStatsPublisher(statsResolvedConfiguration, tableId, typedFilters)
            }
        } ?: DataState.pending<StatsTableViewData<StatsTableItemViewData>, Throwable>().just()
    }

    /**
     * Stats are requested with the typed filters and both ids, then paired with the current sort
     * options, so a new sort option reruns only the table step below while the stats publisher
     * stays subscribed.
     */
    private fun createParsedStatsPublisher(
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        tableId: String,
        typedFilters: List<TypedFilterOption>
    ) = statsUseCase.getParsedStats(
        statisticsTableResolvedConfiguration, typedFilters, teamDatacrunchId, leagueDatacrunchId
    ).safeCombine(currentSortOptions.asFlowPublisher())
        .switchMap { createTablePublisherForSort(tableId, statisticsTableResolvedConfiguration, typedFilters, it) }

    /**
     * Unpacks the stats and sort pair and reorders the arguments for createStatsTablePublisher.
     */
    private fun createTablePublisherForSort(
        tableId: String,
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        typedFilters: List<TypedFilterOption>,
        pair: Pair<DataState<ParsedStats, Throwable>, StatsSortOptions>
    ) = createStatsTablePublisher(
        tableId, statisticsTableResolvedConfiguration, pair.first, pair.second, typedFilters
    )

    private fun createStatsTablePublisher(
        tableId: String,
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        parsedStats: DataState<ParsedStats, Throwable>,
        sortOptions: StatsSortOptions,
        typedFilters: List<TypedFilterOption>
    ): Publisher<DataState<StatsTableViewData<StatsTableItemViewData>, Throwable>> {
        // Data with an explicit sort value is filtered and sorted on the background queue. Data
        // with any other sort option is built with the configuration's default sort. Pending and
        // Error are re-emitted once as the table type, and Error keeps its original error.
        return when (parsedStats) {
            is DataState.Data -> if (sortOptions is StatsSortOptions.Value) {
                // Filtering runs before sorting, so the sort sees only the rows left by the typed
                // filters.
                val table = statsUseCase.filterTable(typedFilters, parsedStats.value)
                statsUseCase.sortTable(statisticsTableResolvedConfiguration, sortOptions, table)
                    .safeCombine(themeProvider.defaultLogoType().asFlowPublisher())
                    .subscribeOn(backgroundDispatchQueue).map {
                        createSortedTableState(tableId, statisticsTableResolvedConfiguration, sortOptions, it)
                    }
            } else {
                // Each emitted logo type rebuilds the table, with no background queue involved.
                themeProvider.defaultLogoType().asFlowPublisher().map {
                    createDefaultSortedTableState(tableId, statisticsTableResolvedConfiguration, parsedStats.value, it)
                }
            }

            is DataState.Pending -> DataState.pending<StatsTableViewData<StatsTableItemViewData>, Throwable>().just()
            is DataState.Error -> DataState.error<StatsTableViewData<StatsTableItemViewData>, Throwable>(parsedStats.error).just()
        }
    }

    /**
     * The cast is needed because the sorted result arrives as DataState<*, *>. Pending and Error
     * are returned unchanged and relabelled as the table type, and a Data value is cast to
     * ParsedStats.
     */
    @Suppress("UNCHECKED_CAST")
    private fun createSortedTableState(
        tableId: String,
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        sortOptions: StatsSortOptions,
        it: Pair<DataState<*, *>, LogoType>
    ): DataState<StatsTableViewData<StatsTableItemViewData>, Throwable> {
        // For example, Data holding ParsedStats becomes the factory's table state, while Error(e)
        // comes back as Error(e).
        return when (val state = it.first) {
            is DataState.Data -> statsTableFactory.createStatsTableViewData(
                StatsTableViewDataParams(tableId, this, null, sportType = sportType, logoType = it.second),
                statisticsTableResolvedConfiguration, state.value as ParsedStats, sortOptions
            ).getDataStateValue()

            is DataState.Pending -> state
            is DataState.Error -> state
        } as DataState<StatsTableViewData<StatsTableItemViewData>, Throwable>
    }

    private fun createDefaultSortedTableState(
        tableId: String,
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        part: ParsedStats,
        logoType: LogoType
    ): DataState<StatsTableViewData<StatsTableItemViewData>, Throwable> {
        // Sort options come from getDefaultSortOptions for this configuration rather than from
        // currentSortOptions.
        return statsTableFactory.createStatsTableViewData(
            StatsTableViewDataParams(tableId, this, sportType = sportType, logoType = logoType),
            statisticsTableResolvedConfiguration, part, statsUseCase.getDefaultSortOptions(
                statisticsTableResolvedConfiguration
            )
        ).getDataStateValue()
    }

    /**
     * The action argument is ignored, so every tap opens the filters through the listener.
     */
    private fun openFilters(@Suppress("UNUSED_PARAMETER") action: Any?) =
        statisticsListener.openFilters()

    /**
     * A table without a resolved configuration reports zero active filters.
     */
    private fun countActiveFilters(pair: Pair<String, StatisticsTableResolvedConfiguration?>): Publisher<Int> =
        pair.second?.let { resolvedStatsTableConfiguration ->
            observeTypedFilters(resolvedStatsTableConfiguration).map { it.countNonDefaultFilters() }
        } ?: 0.just()

    private fun List<TypedFilterOption>.countNonDefaultFilters(): Int {
        // A filter counts as active when its value differs from its item's first option. With
        // options All, Home, Away, a value of Home counts 1 and a value of All counts 0. For an
        // item with no options the comparison is against null, so any non-null value counts.
        return this.filter { it.value != it.item.options.getOrNull(0)?.value }.count()
    }

    /**
     * An Error state resets the sheet to an empty collection. Any other state builds filters from
     * the table values and the remembered options, and that inner stream is replaced on the next
     * data state.
     */
    private fun createFilterBottomSheetSource(data: RetryablePublisher<DataState<StatsTableViewData<StatsTableItemViewData>, Throwable>>) =
        data.switchMap { dataState ->
            when (dataState) {
                is DataState.Error -> FiltersCollection(listOf()).asPublisher()
                else -> statsFiltersUseCase.createStatsFilters(
                    data.filterValue(), lastFilterOptions
                ).map {
                    // Each result may grow lastFilterOptions before the collection is handed on,
                    // and shared() lets several subscribers use one upstream.
                    updateFilterOptions(it)
                }.shared()
            }
        }

    // Keeps the largest set of filter options received so far
    private fun updateFilterOptions(it: StatsFiltersResult): FiltersCollection {
        val (filtersCollection, filterOptions) = it
        // Only a strictly larger list replaces the stored one. For example, with 3 options stored,
        // a list of 5 replaces them and a later list of 2 is ignored; an equal-size or empty list
        // also leaves them as they are.
        if (filterOptions.size > lastFilterOptions.size) {
            lastFilterOptions.clear()
            lastFilterOptions.addAll(filterOptions)
        }
        return filtersCollection
    }

    /**
     * distinctUntilChanged keeps repeated identical applied options from restarting the stats
     * request or the filter count downstream.
     */
    private fun observeTypedFilters(
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration
    ) = filterBottomSheet.filter.appliedFilterOptions.distinctUntilChanged()
        .map { getTypedFilters(statisticsTableResolvedConfiguration, it) }

    /**
     * Typed options are resolved against this table's configured filters, so the same applied
     * options can give different typed filters for different tables.
     */
    private fun getTypedFilters(
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        filterOptions: FilterOptions
    ): List<TypedFilterOption> = statsFiltersUseCase.getTypedFilterOptions(
        statisticsTableResolvedConfiguration.statisticsTableConfiguration.filters, filterOptions
    )

    override fun navigateToDeepLink(deepLink: String) = statisticsListener.navigateToDeepLink(deepLink)

    /**
     * Only forwards readiness to the filter bottom sheet; the table data is not started here.
     */
    fun onReady() {
        filterBottomSheetModel.onReady()
    }
}
