/*
 * Produces the roster statistics table as a retryable stream of data states. createRosterStream
 * follows the current resolved table configuration. For each configuration it fetches the parsed
 * roster and combines it with the current sort options. buildTablePublisher then turns each
 * roster/sort pair into a pending, error or table state: it sorts through statsUseCase when
 * explicit sort options are present, and otherwise applies the use case's default sort. Because
 * both stages use switchMap, a new configuration or a new roster/sort emission replaces the inner
 * stream built for the previous one. currentSection exposes each table value as a one-element
 * list, and the roster offers no filtering.
 */
package com.evtara.media.sdk.viewmodel.statistics.roster.impl

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.extensions.getDataStateValue
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableResolvedConfiguration
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.streams.IRetryablePublisher
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.ParsedStats
import com.evtara.media.sdk.usecase.RosterUseCase
import com.evtara.media.sdk.usecase.StatsUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactory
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
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.reactive.asPublisher
import org.reactivestreams.Publisher

@Instrumented
internal class RosterViewModelImpl(private val statsUseCase: StatsUseCase,
                                   rosterUseCase: RosterUseCase,
                                   private val statsTableFactory: StatsTableFactory,
                                   emptyViewModelFactory: EmptyViewModelFactory,
                                   statisticsTableResolvedConfigurations: List<StatisticsTableResolvedConfiguration>,
                                   i18N: I18N,
                                   errorUseCase: ErrorUseCase,
                                   analyticsUseCase: AnalyticsUseCase,
                                   backgroundDispatchQueue: TrikotDispatchQueue,
                                   private val sportType: Sport,
                                   private val leagueDatacrunchId: String,
                                   private val teamDatacrunchId: String,
                                   private val competitorId: Int,
                                   private val statisticsListener: StatisticsListener,
                                   private val themeProvider: ThemeProvider) : BaseStatisticsViewModelImpl<StatsTableViewData<StatsTableItemViewData>>(statsUseCase, statisticsTableResolvedConfigurations, i18N, errorUseCase, analyticsUseCase, "Roster"), StatisticsViewModel {
    /**
     * Used only by the explicit-sort branch of buildTablePublisher, which subscribes its sorting
     * pipeline on this queue; the default-sort branch runs without it.
     */
    private val dispatchQueue = backgroundDispatchQueue

    /**
     * The roster stream is supplied as a block to RetryablePublisher, and the block builds it from
     * the roster use case passed to the constructor.
     */
    override val data: IRetryablePublisher<DataState<StatsTableViewData<StatsTableItemViewData>, Throwable>> = RetryablePublisher { createRosterStream(rosterUseCase) }

    /**
     * Each table value that passes filterValue becomes a list holding a single table view model,
     * so the section always shows exactly one table per value.
     */
    override val currentSection: StatsSectionViewModel = MutableStatsSectionViewModel().apply { elements = data.filterValue().map { wrapTableInList(emptyViewModelFactory, it) } }

    /**
     * The roster has no filters, so both the filter summary and the bottom sheet are empty
     * implementations.
     */
    override val filterSummary: EmptyStatisticsFilterSummaryViewModelImpl = EmptyStatisticsFilterSummaryViewModelImpl()

    override val filterBottomSheet: EmptyStatisticsFilterBottomSheetViewModelImpl = EmptyStatisticsFilterBottomSheetViewModelImpl()

    override fun navigateToDeepLink(deepLink: String) {
        statisticsListener.navigateToDeepLink(deepLink)
    }

    /**
     * Splits the combined roster/sort-options pair into separate arguments for
     * buildTablePublisher.
     */
    private fun buildTableStream(
        tableId: String,
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        pair: Pair<DataState<ParsedStats, Throwable>, StatsSortOptions?>
    ) = buildTablePublisher(tableId, statisticsTableResolvedConfiguration, pair.first, pair.second)

    /**
     * The branch order matters: the explicit-sort case must come before the plain Data case, or
     * explicit sort options would never be applied. For example, a Data roster with
     * StatsSortOptions.Value is sorted by statsUseCase. A Data roster with null or any other sort
     * options gets the default sort. Pending and Error each become a single state of the same
     * kind. The else branch is reached only by a DataState that is none of these three kinds.
     */
    private fun buildTablePublisher(tableId: String, statsTableResolvedConfiguration: StatisticsTableResolvedConfiguration, parsedStats: DataState<ParsedStats, Throwable>, sortOptions: StatsSortOptions?): Publisher<DataState<StatsTableViewData<StatsTableItemViewData>, Throwable>> =
        when {
            // A pending roster yields one pending state at once, without waiting for a logo type.
            parsedStats is DataState.Pending -> just(DataState.pending())

            // The sorted result is combined with the theme's default logo type, so the table is
            // rebuilt whenever either one emits. Each combined pair is then mapped to a table
            // state.
            parsedStats is DataState.Data && sortOptions is StatsSortOptions.Value -> statsUseCase.sortTable(statsTableResolvedConfiguration, sortOptions, parsedStats.value)
                .safeCombine(themeProvider.defaultLogoType().asPublisher())
                .subscribeOn(dispatchQueue)
                .map { (dataState, defaultLogoType) -> createSortedTableState(tableId, statsTableResolvedConfiguration, sortOptions, dataState to defaultLogoType) }

            // Each emitted default logo type produces a table built with the use case's default
            // sort options for this configuration.
            parsedStats is DataState.Data -> themeProvider.defaultLogoType().asPublisher()
                .map { createDefaultSortedTableState(tableId, statsTableResolvedConfiguration, parsedStats, it) }

            // The error is rewrapped into the table state type and keeps the same throwable.
            parsedStats is DataState.Error -> just(DataState.error(parsedStats.error))

            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * Builds the table for one sorted result using the given logo type. The final cast to the
     * table state type is unchecked, because the pending and error branches return the
     * parsed-stats state as it is.
     */
    @Suppress("UNCHECKED_CAST")
    private fun createSortedTableState(tableId: String, statsTableResolvedConfiguration: StatisticsTableResolvedConfiguration, sortOptions: StatsSortOptions, pair: Pair<DataState<ParsedStats, Throwable>, LogoType>): DataState<StatsTableViewData<StatsTableItemViewData>, Throwable> {
        val (dataState, defaultLogoType) = pair

        // Pending and error states carry no table data and are passed through unchanged
        return when (dataState) {
            is DataState.Data -> statsTableFactory.createStatsTableViewData(StatsTableViewDataParams(tableId, this, sportType = sportType, logoType = defaultLogoType), statsTableResolvedConfiguration, dataState.value, sortOptions).getDataStateValue()
            is DataState.Pending, is DataState.Error -> dataState
        } as DataState<StatsTableViewData<StatsTableItemViewData>, Throwable>
    }

    /**
     * This method casts parsedStats to Data, so it must be called only with a Data state, which
     * the branch that calls it guarantees. The sort options come from
     * statsUseCase.getDefaultSortOptions for this configuration.
     */
    private fun createDefaultSortedTableState(tableId: String, statsTableResolvedConfiguration: StatisticsTableResolvedConfiguration, parsedStats: DataState<ParsedStats, Throwable>, defaultLogoType: LogoType) =
        statsTableFactory.createStatsTableViewData(StatsTableViewDataParams(tableId, this, sportType = sportType, logoType = defaultLogoType), statsTableResolvedConfiguration, (parsedStats as DataState.Data).value, statsUseCase.getDefaultSortOptions(statsTableResolvedConfiguration)).getDataStateValue()

    /**
     * Produces the single-element list consumed by currentSection for each table value.
     */
    private fun wrapTableInList(emptyViewModelFactory: EmptyViewModelFactory, it: StatsTableViewData<StatsTableItemViewData>) = listOf(StatsTableViewModelImpl(it, false, emptyViewModelFactory))

    /**
     * Each emission of the current configuration is destructured into a table id and a nullable
     * configuration. A null configuration yields a single pending state. switchMap drops the
     * roster stream of the previous configuration when a new one arrives.
     */
    private fun createRosterStream(ruc: RosterUseCase): Publisher<DataState<StatsTableViewData<StatsTableItemViewData>, Throwable>> = currentStatisticsTableResolvedConfiguration.asPublisher().switchMap { (tableId, statsTableResolvedConfiguration) ->
        statsTableResolvedConfiguration?.let {
            // The roster is fetched with the sport and ids fixed at construction. It is combined
            // with the current sort options, so changing the sort rebuilds the table without a new
            // configuration. The inner switchMap discards the table stream built for the previous
            // pair.
            ruc.getParsedRoster(statsTableResolvedConfiguration, sportType, leagueDatacrunchId, teamDatacrunchId, competitorId)
                .safeCombine(currentSortOptions.asPublisher())
                .switchMap { buildTableStream(tableId, statsTableResolvedConfiguration, it) }
        } ?: just(DataState.pending())
    }
}
