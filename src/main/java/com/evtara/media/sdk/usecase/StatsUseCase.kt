/*
 * Declares the contract for turning raw Statistics into ParsedStats tables and then filtering and
 * sorting them. Results come back either directly or wrapped in a Publisher of DataState carrying
 * ParsedStats or a Throwable. Sort helpers work from a table's resolved configuration: a map from
 * column id to column index, a default sort order for a column, default sort options, and the
 * reverse of a given order.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableResolvedConfiguration
import com.evtara.media.sdk.model.domain.Statistics
import com.evtara.media.sdk.viewmodel.statistics.ParsedStatsEntity
import com.evtara.media.sdk.viewmodel.statistics.StatsSortOptions
import com.evtara.media.sdk.viewmodel.statistics.StatsSortOrder
import com.evtara.media.sdk.viewmodel.statistics.filter.TypedFilterOption
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface StatsUseCase {

    /**
     * Emits DataState values, not a single result; the team and league ids default to null, so
     * callers may omit either.
     */
    fun getParsedStats(
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        typedFilterOptions: List<TypedFilterOption>,
        teamDatacrunchId: String? = null,
        leagueDatacrunchId: String? = null
    ): Publisher<DataState<ParsedStats, Throwable>>

    /**
     * Synchronous step; statisticsList is nullable, so callers can pass absent data.
     */
    fun parseStats(
        statisticsList: List<Statistics>?,
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
    ): ParsedStats

    /**
     * Takes and returns ParsedStats, so a parseStats result can be passed straight in.
     */
    fun filterTable(
        typedFilterOptions: List<TypedFilterOption>,
        parsedStats: ParsedStats
    ): ParsedStats

    /**
     * Same inputs as sortParsedStats, but the sorted table is delivered as a DataState stream.
     */
    fun sortTable(
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        sortOptions: StatsSortOptions.Value,
        parsedStats: ParsedStats
    ): Publisher<DataState<ParsedStats, Throwable>>

    /**
     * Takes one configuration, one set of sort options and one ParsedStats per table as separate
     * lists; the signature does not tie their lengths together.
     */
    fun sortTables(
        statisticsTableResolvedConfigurationList: List<StatisticsTableResolvedConfiguration>,
        sortOptionsList: List<StatsSortOptions>,
        parsedStatsList: List<ParsedStats>
    ): Publisher<DataState<List<ParsedStats>, Throwable>>

    /**
     * Overload taking a single configuration and sort value alongside the list of tables, rather
     * than one of each per table.
     */
    fun sortTables(
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        sortOptions: StatsSortOptions.Value,
        parsedStatsList: List<ParsedStats>
    ): Publisher<DataState<List<ParsedStats>, Throwable>>

    fun sortParsedStats(
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        sortOptions: StatsSortOptions.Value,
        parsedStats: ParsedStats
    ): ParsedStats

    /**
     * Converts one Statistics row; the caller supplies its index.
     */
    fun parseToStats(
        statistics: Statistics,
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        index: Int
    ): ParsedStatsEntity

    fun isSubstitute(statistics: Statistics): Boolean

    /**
     * columnId defaults to null.
     */
    fun getDefaultSortOptions(
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        columnId: String? = null
    ): StatsSortOptions

    /**
     * columnIdToColumnIndex has the shape returned by getColumnIdToColumnIndexMap.
     */
    fun getDefaultSortOrder(
        columnIndex: Int,
        columnIdToColumnIndex: Map<String, Int>,
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
    ): StatsSortOrder

    fun getColumnIdToColumnIndexMap(columns: List<StatisticsTableConfiguration.Column>): Map<String, Int>

    /**
     * Nullable return, so callers must handle the case where no reversed order is given.
     */
    fun getReversedSortOrder(sortOptions: StatsSortOptions): StatsSortOrder?
}
