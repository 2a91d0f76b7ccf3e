/*
 * Shows per-team statistics tables for one event, with a two-tab selector that switches between
 * the teams. Event stats and team total stats are fetched whenever the watched event id emits,
 * then merged into one state; a failure of the totals alone still lets the tables show. That
 * merged state is combined with per-table sort options, the selected tab index and the theme's
 * logo type, and each change rebuilds sorted table view data through StatsTableFactory. The same
 * tab index drives the team buttons' selection and text style. Selecting a tab resets sorting, and
 * tapping a column sets or flips the sort of one table.
 */
package com.evtara.media.sdk.viewmodel.statistics.advancedstatistics

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.dataStateValue
import com.evtara.media.sdk.extensions.richText
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableResolvedConfiguration
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.response.TeamLeadersResponse
import com.evtara.media.sdk.model.datacrunch.stats.ParsedEventStats
import com.evtara.media.sdk.model.datacrunch.stats.ParsedEventTotalStats
import com.evtara.media.sdk.model.datacrunch.stats.standings.ConfiguredParsedStatsWithMetadata
import com.evtara.media.sdk.model.datacrunch.stats.standings.ParsedStatsWithMetadata
import com.evtara.media.sdk.model.domain.Statistics
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.sdk.streams.PublisherWatcher
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.AdvancedStatisticsUseCase
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.StatsUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactory
import com.evtara.media.sdk.viewmodel.components.ButtonListItemViewModel
import com.evtara.media.sdk.viewmodel.components.MutableTeamButtonListItemViewModel
import com.evtara.media.sdk.viewmodel.components.TabListViewModel
import com.evtara.media.sdk.viewmodel.components.tabs
import com.evtara.media.sdk.viewmodel.statistics.StatisticsListener
import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModel
import com.evtara.media.sdk.viewmodel.statistics.StatsSortOptions
import com.evtara.media.sdk.viewmodel.statistics.base.BaseStatisticsViewModelImpl
import com.evtara.media.sdk.viewmodel.statistics.filter.EmptyStatisticsFilterBottomSheetViewModelImpl
import com.evtara.media.sdk.viewmodel.statistics.filter.EmptyStatisticsFilterSummaryViewModelImpl
import com.evtara.media.sdk.viewmodel.statistics.table.MutableStatsSectionViewModel
import com.evtara.media.sdk.viewmodel.statistics.table.StatsSectionViewModel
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
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asPublisher

import org.reactivestreams.Publisher

/**
 * Exposes the built tables twice: as DataState through data, and as table view models through
 * currentSection, which only sees Data values. Tab index 0 is always the team displayed first,
 * which is the away team when the league puts the home team second.
 */
class AdvancedStatisticsViewModelImpl(
    advancedStatisticsNavigationData: AdvancedStatisticsNavigationData,
    private val statsTableFactory: StatsTableFactory,
    emptyViewModelFactory: EmptyViewModelFactory,
    advancedStatisticsUseCase: AdvancedStatisticsUseCase,
    private val genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    private val statsUseCase: StatsUseCase,
    analyticsUseCase: AnalyticsUseCase,
    private val statisticsListener: StatisticsListener,
    errorUseCase: ErrorUseCase,
    private val backgroundDispatchQueue: TrikotDispatchQueue,
    private val brand: Brand,
    i18N: I18N,
    statisticsTableResolvedConfigurations: List<StatisticsTableResolvedConfiguration>,
    themeProvider: ThemeProvider,
    publisherWatcher: PublisherWatcher,
) : BaseStatisticsViewModelImpl<List<StatsTableViewData<StatsTableItemViewData>>>(
    statsUseCase, statisticsTableResolvedConfigurations, i18N, errorUseCase, analyticsUseCase, "Advanced Statistics"
), StatisticsViewModel {

    /**
     * Values copied from the navigation data; the fetch calls below read them instead of the value
     * the event id publisher emits.
     */
    private val tableConfiguration = advancedStatisticsNavigationData.advancedStatisticsTableConfiguration
    private val leagueDatacrunchId = advancedStatisticsNavigationData.leagueDatacrunchId
    private val sport = advancedStatisticsNavigationData.sportType
    private val eventId = advancedStatisticsNavigationData.eventId

    /**
     * Each emission of this publisher restarts both stat fetches below.
     */
    private val eventIdPublisher = publisherWatcher.getPublisher(advancedStatisticsNavigationData.eventId)

    /**
     * One default per resolved table configuration, in the same order, so a table index into the
     * configuration list is also an index into this list.
     */
    private val defaultSortOptions =
        statisticsTableResolvedConfigurations.map { statsUseCase.getDefaultSortOptions(it) }
    /**
     * Holds the current sort option of every table; it is always replaced with a whole new list of
     * the same size, never mutated in place.
     */
    private val sortOptionsFlow = MutableStateFlow(defaultSortOptions)

    /**
     * switchMap drops the previous fetch when the event id publisher emits again. This publisher
     * also feeds the team buttons, not only the tables.
     */
    private val eventStatsPublisher = eventIdPublisher.switchMap {
        fetchEventStats(
            advancedStatisticsUseCase,
            this,
            it
        )
    }

    /**
     * Fetches the teams' total statistics, which the tables receive as an optional extra.
     */
    private val teamStatsPublisher = eventIdPublisher.switchMap {
        fetchTeamStats(
            advancedStatisticsUseCase,
            this,
            it
        )
    }

    /**
     * safeCombine pairs the latest state of both fetches; combineStates then reduces the pair to
     * one DataState.
     */
    private val combinedStatsPublisher: Publisher<DataState<Pair<ParsedEventStats, ParsedEventTotalStats>, Throwable>> =
        eventStatsPublisher.safeCombine(teamStatsPublisher).map(::combineStates)

    /**
     * Built lazily by the factory lambda so that the whole chain from createDataPublisher can be
     * recreated when a retry is requested.
     */
    private val dataPublisher: RetryablePublisher<DataState<List<StatsTableViewData<StatsTableItemViewData>>, Throwable>> =
        RetryablePublisher { createDataPublisher(this, themeProvider) }

    /**
     * filterValue skips Pending and Error states, so the section keeps its last tables while new
     * data loads.
     */
    override val currentSection: StatsSectionViewModel =
        MutableStatsSectionViewModel().apply {
            elements = data.filterValue().map { stats ->
                stats.toTableViewModels(emptyViewModelFactory)
            }
        }

    override val filterSummary = EmptyStatisticsFilterSummaryViewModelImpl()
    override val filterBottomSheet = EmptyStatisticsFilterBottomSheetViewModelImpl()

    /**
     * The base class reads data from here, so its DataState is the one built by
     * createDataPublisher.
     */
    override val data get() = dataPublisher

    /**
     * Sorts one team's tables on the background queue and turns them into table view data. Pending
     * and Error from sortTables pass through unchanged.
     */
    private fun createTablesPublisher(
        tableId: String,
        statisticsTableResolvedConfigurations: List<StatisticsTableResolvedConfiguration>,
        parsedStatsWithMetadata: List<ParsedStatsWithMetadata>,
        sortOptions: List<StatsSortOptions>,
        totalStats: Statistics?,
        logoType: LogoType
    ): Publisher<DataState<List<StatsTableViewData<StatsTableItemViewData>>, Throwable>> {
        return statsUseCase
            .sortTables(
                statisticsTableResolvedConfigurations,
                sortOptions,
                parsedStatsWithMetadata.map { it.parsedStats }
            )
            .subscribeOn(backgroundDispatchQueue)
            .map { sortedParsedStatsList ->
                when (sortedParsedStatsList) {
                    is DataState.Data -> {
                        // Pairing is by position: sortTables must return one sorted list for each
                        // input in the same order, or the metadata and extra stats end up on the
                        // wrong table. For example, inputs [A, B] with sorted output [A', B'] give
                        // A's metadata to A' and B's to B'.
                        val pairedStats = sortedParsedStatsList.value.mapIndexed { index, stats ->
                            ParsedStatsWithMetadata(
                                parsedStatsWithMetadata[index].metaData,
                                stats,
                                extraStats = parsedStatsWithMetadata[index].extraStats
                            )
                        }
                        // tableId is the selected team's seoIdentifier, passed in by
                        // createDataPublisher.
                        statsTableFactory
                            .createStatsTableViewDataList(
                                StatsTableViewDataParams(tableId, this, totalStats, sport, logoType = logoType),
                                pairConfigurationsWithStats(
                                    statisticsTableResolvedConfigurations,
                                    pairedStats
                                ),
                                sortOptions
                            )
                            .dataStateValue
                    }

                    is DataState.Pending -> DataState.pending()
                    is DataState.Error -> DataState.error(sortedParsedStatsList.error)
                }
            }
    }

    /**
     * Matches each configuration with the first stats whose metadata id equals the configuration's
     * table id. Output follows configuration order; configurations with no match are dropped, and
     * duplicate ids keep only the first stats. Example: configurations [A, B, C] and stats with
     * ids [C, A] give [(A, statsA), (C, statsC)].
     */
    private fun pairConfigurationsWithStats(
        resolvedConfigurations: List<StatisticsTableResolvedConfiguration>,
        parsedStatsWithMetadata: List<ParsedStatsWithMetadata>
    ): List<ConfiguredParsedStatsWithMetadata> {
        val results = mutableListOf<ConfiguredParsedStatsWithMetadata>()
        resolvedConfigurations.forEach { resolvedConfig ->
            parsedStatsWithMetadata.firstOrNull { it.metaData.id == resolvedConfig.statisticsTableConfiguration.id }
                ?.let { parsed ->
                    results.add(ConfiguredParsedStatsWithMetadata(resolvedConfig, parsed))
                }
        }
        return results
    }

    /**
     * Wraps each table view data in its own table view model, one per table.
     */
    private fun List<StatsTableViewData<StatsTableItemViewData>>.toTableViewModels(
        emptyViewModelFactory: EmptyViewModelFactory
    ) =
        map { tableViewData ->
            StatsTableViewModelImpl(tableViewData, false, emptyViewModelFactory)
        }

    /**
     * Any new emission of stats, sort options, selected tab or logo type rebuilds the tables for
     * the selected team, and switchMap discards a rebuild still in progress.
     */
    private fun createDataPublisher(
        impl: AdvancedStatisticsViewModelImpl,
        themeProvider: ThemeProvider
    ): Publisher<DataState<List<StatsTableViewData<StatsTableItemViewData>>, Throwable>> {
        return impl.combinedStatsPublisher
            .safeCombine(
                impl.sortOptionsFlow.asPublisher(),
                currentSelectedSectionIndex.asPublisher(),
                themeProvider.defaultLogoType().asPublisher()
            )
            .switchMap { (statsState, sortOptions, index, logoType) ->
                when (statsState) {
                    is DataState.Data -> {
                        // totalStats can be NotAvailable when combineStates swallowed a totals
                        // error.
                        val (eventStats, totalStats) = statsState.value
                        // Read on every rebuild so that team selection matches the order used by
                        // createTeamButtons.
                        val isHomeTeamSecond = genericTeamGameStatusUseCase.isHomeTeamSecond(leagueDatacrunchId)
                        val selectedTeam =
                            selectTeam(
                                index,
                                eventStats,
                                isHomeTeamSecond
                            )
                        // Team identity, team stats and team totals all use the same index and
                        // ordering rule, so they always describe the same team.
                        impl.createTablesPublisher(
                            selectedTeam.competitor.seoIdentifier,
                            impl.statisticsTableResolvedConfigurations,
                            impl.selectTeamStats(
                                index,
                                eventStats,
                                isHomeTeamSecond
                            ),
                            sortOptions,
                            (totalStats as? ParsedEventTotalStats.Value)?.let {
                                // Totals are passed only when available; otherwise the tables get
                                // null.
                                impl.selectTotalStats(
                                    index,
                                    it,
                                    isHomeTeamSecond
                                )
                            },
                            logoType
                        )
                    }

                    is DataState.Pending -> DataState.pending<List<StatsTableViewData<StatsTableItemViewData>>, Throwable>()
                        .just()

                    is DataState.Error -> DataState.error<List<StatsTableViewData<StatsTableItemViewData>>, Throwable>(
                        statsState.error
                    ).just()
                }
            }
    }

    /**
     * Event stats decide the outcome: their Error or Pending is passed on directly. With event
     * data present, pending totals keep the whole state pending, while a totals error becomes Data
     * paired with NotAvailable, so the tables still show without totals. Example: (Data(stats),
     * Error(e)) gives Data(stats to NotAvailable).
     */
    private fun combineStates(
        statsStatePair: Pair<DataState<ParsedEventStats, Throwable>, DataState<ParsedEventTotalStats, Throwable>>
    ): DataState<Pair<ParsedEventStats, ParsedEventTotalStats>, Throwable> {
        val (eventStatsState, totalStatsState) = statsStatePair

        return when (eventStatsState) {
            is DataState.Data -> {
                when (totalStatsState) {
                    is DataState.Data -> DataState.data(
                        Pair(
                            eventStatsState.value,
                            totalStatsState.value
                        )
                    )

                    is DataState.Pending -> DataState.pending()
                    is DataState.Error -> DataState.data(
                        Pair(
                            eventStatsState.value,
                            ParsedEventTotalStats.NotAvailable
                        )
                    )
                }
            }

            is DataState.Pending -> DataState.pending()
            is DataState.Error -> DataState.error(eventStatsState.error)
        }
    }

    /**
     * Requests parsed event stats for the navigation's table configuration, sport, league, event
     * and all resolved table configurations.
     */
    private fun fetchEventStats(
        advancedStatsUseCase: AdvancedStatisticsUseCase,
        advancedStatisticsViewModelImpl: AdvancedStatisticsViewModelImpl,
        it: Long
    ): Publisher<DataState<ParsedEventStats, Throwable>> {
        return advancedStatsUseCase.getParsedEventStats(
            advancedStatisticsViewModelImpl.tableConfiguration,
            advancedStatisticsViewModelImpl.sport,
            advancedStatisticsViewModelImpl.leagueDatacrunchId,
            advancedStatisticsViewModelImpl.eventId,
            advancedStatisticsViewModelImpl.statisticsTableResolvedConfigurations
        )
    }

    /**
     * Requests the teams' total stats for the same table configuration, sport, league and event.
     */
    private fun fetchTeamStats(
        advancedStatsUseCase: AdvancedStatisticsUseCase,
        advancedStatisticsViewModelImpl: AdvancedStatisticsViewModelImpl,
        it: Long
    ): Publisher<DataState<ParsedEventTotalStats, Throwable>> {
        return advancedStatsUseCase.getEventTeamStats(
            advancedStatisticsViewModelImpl.tableConfiguration,
            advancedStatisticsViewModelImpl.sport,
            advancedStatisticsViewModelImpl.leagueDatacrunchId,
            advancedStatisticsViewModelImpl.eventId
        )
    }

    /**
     * The tab buttons are rebuilt when the theme's default logo type changes, since button images
     * depend on it.
     */
    override val sectionSelector: TabListViewModel = tabs {
        elements = themeProvider.defaultLogoType().asPublisher().switchMap { logoType ->
            createTeamButtonsPublisher(this@AdvancedStatisticsViewModelImpl, logoType)
        }
    }

    /**
     * Only Data values of the event stats produce buttons, so the selector keeps its previous
     * buttons while stats are pending or failed.
     */
    private fun createTeamButtonsPublisher(
        impl: AdvancedStatisticsViewModelImpl,
        logoType: LogoType
    ): Publisher<List<ButtonListItemViewModel>> {
        return impl.eventStatsPublisher.filterValue().map { value: ParsedEventStats ->
            buildTeamButtonsForStats(
                impl,
                logoType,
                value
            )
        }
    }

    /**
     * Builds the two team buttons for one event stats value with the given logo type.
     */
    private fun buildTeamButtonsForStats(
        impl: AdvancedStatisticsViewModelImpl,
        logoType: LogoType,
        value: ParsedEventStats
    ): List<MutableTeamButtonListItemViewModel> {
        return impl.createTeamButtons(value, logoType)
    }

    /**
     * Both assignments feed createDataPublisher, so a tab change may produce a rebuild with the
     * old sort options that is then replaced by one using the defaults.
     */
    override fun handleNewSelectedSection(
        index: Int,
        columnId: String?
    ) {
        currentSelectedSectionIndex.value = index
        sortOptionsFlow.value = defaultSortOptions
    }

    /**
     * Passes the deep link on to the statistics listener, which handles navigation.
     */
    override fun navigateToDeepLink(deepLink: String) {
        statisticsListener.navigateToDeepLink(deepLink)
    }

    override
    /**
     * Unknown table indexes do nothing. A table with no sort yet, or sorted by another column,
     * gets the default order for the tapped column; tapping the column already sorted flips its
     * order. Example: table 1 sorted by column 3; tapping column 3 reverses the order, tapping
     * column 5 sorts column 5 by its default order.
     */
    fun setSortOptions(
        columnIndex: Int,
        columnIdToColumnIndex: Map<String, Int>,
        tableIndex: Int
    ) {
        val resolvedConfig =
            statisticsTableResolvedConfigurations.getOrNull(tableIndex)

        if (resolvedConfig != null) {
            // The index is valid here because the sort list has one entry per resolved
            // configuration.
            val currentSortOption = sortOptionsFlow.value[tableIndex]
            val previousSortedColumnOrUninitialized =
                currentSortOption is StatsSortOptions.Value && currentSortOption.index != columnIndex

            val sortOrder = if (
                currentSortOption is StatsSortOptions.NotSet || previousSortedColumnOrUninitialized
            ) {
                statsUseCase.getDefaultSortOrder(columnIndex, columnIdToColumnIndex, resolvedConfig)
            } else {
                if (currentSortOption is StatsSortOptions.Value) {
                    currentSortOption.order.reverse()
                } else {
                    // Any other kind of sort option leaves sorting unchanged.
                    return
                }
            }
            // A new list is needed because a StateFlow only emits when the assigned value differs
            // from the current one.
            val newSortOptions = sortOptionsFlow.value.toMutableList()
            newSortOptions[tableIndex] =
                StatsSortOptions.Value(columnIndex, sortOrder)
            // Emitting the new list rebuilds the tables through createDataPublisher.
            sortOptionsFlow.value = newSortOptions
        }
    }

    /**
     * Maps a tab index to a team: with the home team second, 0 is away and 1 is home; otherwise 0
     * is home and 1 is away. Any non-zero index counts as the second tab.
     */
    private fun selectTeamStats(
        index: Int,
        eventStats: ParsedEventStats,
        isHomeTeamSecond: Boolean
    ): List<ParsedStatsWithMetadata> {
        return if (index == 0) {
            if (isHomeTeamSecond) {
                eventStats.awayTeamStats
            } else {
                eventStats.homeTeamStats
            }
        } else {
            if (isHomeTeamSecond) {
                eventStats.homeTeamStats
            } else {
                eventStats.awayTeamStats
            }
        }
    }

    /**
     * Uses the same index rule as selectTeamStats so that the table id names the team whose stats
     * are shown.
     */
    private fun selectTeam(
        index: Int,
        eventStats: ParsedEventStats,
        isHomeTeamSecond: Boolean
    ): TeamLeadersResponse.Team {
        return if (index == 0) {
            if (isHomeTeamSecond) {
                eventStats.awayTeam
            } else {
                eventStats.homeTeam
            }
        } else {
            if (isHomeTeamSecond) {
                eventStats.homeTeam
            } else {
                eventStats.awayTeam
            }
        }
    }

    /**
     * Button order follows the same home-second rule, so button 0 selects the team that tab index
     * 0 maps to.
     */
    private fun createTeamButtons(parsedEventStats: ParsedEventStats, logoType: LogoType): List<MutableTeamButtonListItemViewModel> {
        val teams = if (genericTeamGameStatusUseCase.isHomeTeamSecond(leagueDatacrunchId)) {
            Pair(parsedEventStats.awayTeam, parsedEventStats.homeTeam)
        } else {
            Pair(parsedEventStats.homeTeam, parsedEventStats.awayTeam)
        }
        return listOf(
            teams.first.competitor.createTeamButton(0, logoType),
            teams.second.competitor.createTeamButton(1, logoType)
        )
    }

    /**
     * Same index rule as selectTeam and selectTeamStats, applied to the teams' total statistics.
     */
    private fun selectTotalStats(
        index: Int,
        parsedEventTotalStats: ParsedEventTotalStats.Value,
        isHomeTeamSecond: Boolean
    ): Statistics {
        return if (index == 0) {
            if (isHomeTeamSecond) {
                parsedEventTotalStats.awayCompetitorStats
            } else {
                parsedEventTotalStats.homeCompetitorStats
            }
        } else {
            if (isHomeTeamSecond) {
                parsedEventTotalStats.homeCompetitorStats
            } else {
                parsedEventTotalStats.awayCompetitorStats
            }
        }
    }

    /**
     * The button image comes from the game status use case for the given logo type; the competitor
     * id serves as the button's comparable id.
     */
    private fun Competitor.createTeamButton(
        index: Int,
        logoType: LogoType
    ) = teamListButton(
        imageUrl = genericTeamGameStatusUseCase.getTeamImageUrl(
            this, logoType = logoType
        ),
        comparableId = competitorId.toString()
    ) {
        configureTeamButton(index, this@createTeamButton, this@AdvancedStatisticsViewModelImpl)
    }

    /**
     * Creates the button first, then applies the closure to configure it.
     */
    private fun teamListButton(
        imageUrl: String,
        comparableId: String,
        closure: MutableTeamButtonListItemViewModel.() -> Unit
    ): MutableTeamButtonListItemViewModel {
        return MutableTeamButtonListItemViewModel(
            imageUrl = imageUrl,
            comparableId = comparableId
        ).apply { closure() }
    }

    /**
     * Button state derives from currentSelectedSectionIndex, so exactly the button whose index
     * equals the selected index is shown selected.
     */
    private fun MutableTeamButtonListItemViewModel.configureTeamButton(
        index: Int,
        competitor: Competitor,
        impl: AdvancedStatisticsViewModelImpl
    ) {
        selected = currentSelectedSectionIndex
            .map { it == index }
            .asPublisher()

        // The label is the competitor's localized location, translated for the brand and styled as
        // a selected or default tab.
        richText = selected.map { selected ->
            richText(
                competitor.localizedLocation.getTranslatedValue(impl.brand),
                if (selected) ZenvaZoTextAppearanceResource.WIDGET_TAB_SELECTED
                else ZenvaZoTextAppearanceResource.WIDGET_TAB_DEFAULT
            )
        }

        // The team logo always sits on the left of the label.
        imageAlignment = Alignment.LEFT.just()

        // Tapping the button selects its tab, which also resets sorting.
        action = selectSection(impl, index).just()
    }

    /**
     * Passes a null column id because a tab change is not tied to any column.
     */
    private fun selectSection(impl: AdvancedStatisticsViewModelImpl, index: Int) =
        ViewModelAction {
            impl.handleNewSelectedSection(index, null)
        }
}
