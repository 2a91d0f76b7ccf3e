/*
 * Turns standings data into statistics table view data through a reactive pipeline. The pipeline
 * starts from the selected table configuration, which comes from the base class. It loads the
 * parsed standings for that configuration and pairs them with the current sort options. The tables
 * are sorted on the background queue only when a sort value is set. Each result is then combined
 * with the theme's default logo type and built into table view data by StatsTableFactory. The
 * current section maps that data into one table view model per table, and deep links are forwarded
 * to the listener.
 */
package com.evtara.media.sdk.viewmodel.statistics.standings.impl

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.extensions.getDataStateValue
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableResolvedConfiguration
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.stats.standings.ConfiguredParsedStatsWithMetadata
import com.evtara.media.sdk.model.datacrunch.stats.standings.ParsedStatsWithMetadata
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.ParsedStats
import com.evtara.media.sdk.usecase.StandingsUseCase
import com.evtara.media.sdk.usecase.StatsUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactory
import com.evtara.media.sdk.viewmodel.statistics.StatisticsListener
import com.evtara.media.sdk.viewmodel.statistics.StatisticsNavigationData
import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModel
import com.evtara.media.sdk.viewmodel.statistics.StatsSortOptions
import com.evtara.media.sdk.viewmodel.statistics.base.BaseStatisticsViewModelImpl
import com.evtara.media.sdk.viewmodel.statistics.filter.EmptyStatisticsFilterBottomSheetViewModelImpl
import com.evtara.media.sdk.viewmodel.statistics.filter.EmptyStatisticsFilterSummaryViewModelImpl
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
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribeOn
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.reactive.asPublisher
import org.reactivestreams.Publisher

@Instrumented
internal class StandingsViewModelImpl(
    private val statsUseCase: StatsUseCase,
    private val standingsUseCase: StandingsUseCase,
    statisticsTableResolvedConfigurations: List<StatisticsTableResolvedConfiguration>,
    private val backgroundDispatchQueue: TrikotDispatchQueue,
    i18N: I18N,
    errorUseCase: ErrorUseCase,
    analyticsUseCase: AnalyticsUseCase,
    private val statsTableFactory: StatsTableFactory,
    emptyViewModelFactory: EmptyViewModelFactory,
    private val statisticsListener: StatisticsListener,
    navigationData: StatisticsNavigationData,
    private val themeProvider: ThemeProvider
) : BaseStatisticsViewModelImpl<List<StatsTableViewData<StatsTableItemViewData>>>(
    statsUseCase = statsUseCase,
    statisticsTableResolvedConfigurations = statisticsTableResolvedConfigurations,
    i18N = i18N,
    errorUseCase = errorUseCase,
    analyticsUseCase = analyticsUseCase,
    analyticsPageSection = "Standings",
    tableNavigationData = navigationData.tableNavigationData
), StatisticsViewModel {
    /**
     * Captured once from the navigation data and reused for every standings load and every table
     * build.
     */
    private val sportType: Sport = navigationData.sportType
    /**
     * A missing league id becomes an empty string, so the use case always receives a non-null
     * String.
     */
    private val leagueDataCrunchId = navigationData.leagueDataCrunchId.orEmpty()

    /**
     * The lambda defers building the pipeline to createDataPublisher instead of building it when
     * the field initializes.
     */
    override val data = RetryablePublisher { createDataPublisher() }

    /**
     * Standings expose no filtering, so the summary and the bottom sheet use the empty
     * implementations.
     */
    override val filterSummary = EmptyStatisticsFilterSummaryViewModelImpl()

    override val filterBottomSheet = EmptyStatisticsFilterBottomSheetViewModelImpl()

    override val currentSection = MutableStatsSectionViewModel().apply {
        // filterValue narrows the data stream to its values, and each emitted list of tables is
        // rebuilt into fresh table view models.
        elements = (data.filterValue().map { createTableViewModels(emptyViewModelFactory, it) })
    }

    /**
     * switchMap drops the inner pipeline for the previous configuration whenever a new table
     * configuration is emitted, so only the latest selection produces table data.
     */
    private fun createDataPublisher(): Publisher<DataState<List<StatsTableViewData<StatsTableItemViewData>>, Throwable>> {
        return currentStatisticsTableResolvedConfiguration
            .asPublisher()
            .switchMap { (tableId, statisticsTableResolvedConfiguration) ->
                // Stays pending until a table configuration is selected
                statisticsTableResolvedConfiguration?.let { configuration ->
                    loadParsedStandings(configuration)
                        .switchMap { (parsedStats, sortOptions) ->
                            buildTablePublisher(
                                tableId,
                                configuration,
                                parsedStats,
                                sortOptions
                            )
                        }
                } ?: just(DataState.pending())
            }
    }

    /**
     * The destructuring downstream shows that each emission is a pair of the standings state and
     * the sort options. A change in sort options therefore rebuilds the tables from the standings
     * already loaded.
     */
    private fun loadParsedStandings(
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
    ) = standingsUseCase.getParsedStandings(
        statisticsTableResolvedConfiguration = statisticsTableResolvedConfiguration,
        leagueDatacrunchId = leagueDataCrunchId,
        sportType = sportType
    ).safeCombine(currentSortOptions.asPublisher())

    /**
     * Pending and error states pass straight through as single-value publishers. Only a Data state
     * leads to a table build, and the sort options decide whether that build sorts first.
     */
    private fun buildTablePublisher(
        tableId: String,
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        parsedStats: DataState<List<ParsedStatsWithMetadata>, Throwable>,
        sortOptions: StatsSortOptions
    ): Publisher<DataState<List<StatsTableViewData<StatsTableItemViewData>>, Throwable>> = when (parsedStats) {
        is DataState.Pending -> just(DataState.pending())
        is DataState.Error -> just(DataState.error(parsedStats.error))
        is DataState.Data -> {
            // Only an explicit sort value triggers sortTables, which receives just the bare parsed
            // stats stripped of their metadata. The sorting and the logo lookup are subscribed on
            // the background dispatch queue.
            if (sortOptions is StatsSortOptions.Value) {
                statsUseCase.sortTables(
                    statisticsTableResolvedConfiguration,
                    sortOptions,
                    parsedStats.value.map(ParsedStatsWithMetadata::parsedStats)
                )
                    .safeCombine(themeProvider.defaultLogoType().asPublisher())
                    .subscribeOn(backgroundDispatchQueue)
                    .map { (parsedStatsList, logoType) ->
                        parsedStats.createSortedTableState(
                            tableId,
                            sortOptions,
                            statisticsTableResolvedConfiguration,
                            parsedStatsList,
                            logoType
                        )
                    }
            } else {
                // Without a sort value, each table keeps its loaded order and is wrapped with the
                // configuration. The tables are rebuilt each time the default logo type emits.
                parsedStats.value.map {
                    ConfiguredParsedStatsWithMetadata(
                        statisticsTableResolvedConfiguration, it
                    )
                }.let { configuredParsedStats ->
                    themeProvider.defaultLogoType()
                        .asPublisher()
                        .map { logoType ->
                            createTableViewDataState(
                                tableId,
                                configuredParsedStats,
                                sortOptions,
                                logoType
                            )
                        }
                }
            }
        }
    }

    /**
     * Puts the sorted stats back into their metadata by index. This relies on sortTables returning
     * at least as many tables as were loaded, in the same order. A shorter list throws
     * IndexOutOfBoundsException.
     */
    @Suppress("UNCHECKED_CAST")
    private fun DataState.Data<List<ParsedStatsWithMetadata>, Throwable>.createSortedTableState(
        tableId: String,
        sortOptions: StatsSortOptions.Value,
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        parsedStatsList: DataState<List<ParsedStats>, Throwable>,
        logoType: LogoType
    ): DataState<List<StatsTableViewData<StatsTableItemViewData>>, Throwable> {
        // The Pending and Error states carry no table values, so they are returned as they are.
        // The unchecked cast only changes their declared value type.
        return when (parsedStatsList) {
            is DataState.Pending -> parsedStatsList
            is DataState.Error -> parsedStatsList
            is DataState.Data -> {
                // Replace each table's stats with its sorted counterpart
                value.mapIndexed { i, parsedStatsWithMetadata ->
                    parsedStatsWithMetadata.copy(parsedStats = parsedStatsList.value[i])
                }.map { ConfiguredParsedStatsWithMetadata(statisticsTableResolvedConfiguration, it) }
                    .let { configuredParsedStatsList ->
                        createTableViewDataState(
                            tableId,
                            configuredParsedStatsList,
                            sortOptions,
                            logoType
                        )
                    }
            }
        } as DataState<List<StatsTableViewData<StatsTableItemViewData>>, Throwable>
    }

    /**
     * The single sort option is wrapped in a one-element list for the factory. The view model
     * itself is passed in as the listener for the table items.
     */
    private fun createTableViewDataState(
        tableId: String,
        configuredParsedStatsList: List<ConfiguredParsedStatsWithMetadata>,
        sortOptions: StatsSortOptions,
        logoType: LogoType
    ): DataState<List<StatsTableViewData<StatsTableItemViewData>>, Throwable> {
        // The factory result goes through getDataStateValue to become the DataState that the data
        // publisher emits.
        return statsTableFactory.createStatsTableViewDataList(
            params = StatsTableViewDataParams(
                tableId = tableId,
                statisticsViewModelListener = this@StandingsViewModelImpl,
                sportType = sportType,
                logoType = logoType
            ),
            configurations = configuredParsedStatsList,
            sortOptions = listOf(sortOptions)
        ).getDataStateValue()
    }

    private fun createTableViewModels(
        emptyViewModelFactory: EmptyViewModelFactory,
        tableViewDataList: List<StatsTableViewData<StatsTableItemViewData>>
    ): List<StatsTableViewModelImpl> {
        // A separator is shown after every table except the last. For example, three tables give
        // separators at indices 0 and 1 but not at 2, and a single table gets none.
        return tableViewDataList.mapIndexed { i, tableViewData ->
            StatsTableViewModelImpl(
                data = tableViewData,
                separatorVisible = tableViewDataList.size > 1 && i < tableViewDataList.size - 1,
                emptyViewModelFactory = emptyViewModelFactory
            )
        }
    }

    /**
     * Only delegates, leaving the navigation itself to the statistics listener, which is the
     * owning controller.
     */
    override fun navigateToDeepLink(deepLink: String) {
        statisticsListener.navigateToDeepLink(deepLink)
    }
}
