/*
 * Declares four ways to turn statistics data and table settings into StatsTableViewData of
 * StatsTableItemViewData rows. The ways differ in what drives the table. One takes generic widget
 * params. One takes a resolved configuration with parsed stats and one sort option. One is a batch
 * over several configurations. One works from raw columns with no configuration object.
 */
package com.evtara.media.sdk.viewmodel.statistics.table

import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableResolvedConfiguration
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.stats.standings.ConfiguredParsedStatsWithMetadata
import com.evtara.media.sdk.model.domain.Statistics
import com.evtara.media.sdk.usecase.ParsedStats
import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModelListener
import com.evtara.media.sdk.viewmodel.statistics.StatsSortOptions
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewData
import com.evtara.media.sdk.viewmodel.statistics.table.params.StatsTableViewDataParams
import com.evtara.media.sdk.viewmodel.widgets.stats.StatsTableParams
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface StatsTableFactory {
    /**
     * Generic over T, the type carried by StatsTableParams; statistics arrive as a plain list of
     * Statistics.
     */
    fun <T> createStatsTableViewData(
        params: StatsTableParams<T>,
        statistics: List<Statistics>
    ): StatsTableViewData<StatsTableItemViewData>

    /**
     * Builds one table from a resolved configuration, parsed stats and a single StatsSortOptions.
     */
    fun createStatsTableViewData(
        params: StatsTableViewDataParams,
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        statistics: ParsedStats,
        sortOptions: StatsSortOptions
    ): StatsTableViewData<StatsTableItemViewData>

    /**
     * Batch form that takes a list of configurations and a separate list of sort options, and
     * returns a list of tables.
     */
    fun createStatsTableViewDataList(
        params: StatsTableViewDataParams,
        configurations: List<ConfiguredParsedStatsWithMetadata>,
        sortOptions: List<StatsSortOptions>
    ): List<StatsTableViewData<StatsTableItemViewData>>

    /**
     * Builds a table straight from columns. Callers must always pass columns, statistics,
     * darkerRowsEnabled, fillWidthColumnIndex (nullable), the listener, isSortable and logoType.
     * The rest default: tableIndex to 0, sportType to Sport.EMPTY, stickyRow to false, and
     * defaultSort, sortOptions and maxNumberOfRows to null.
     */
    fun createStatsTableViewDataWithoutConfig(
        columns: List<StatisticsTableConfiguration.Column>,
        statistics: List<Statistics>,
        darkerRowsEnabled: Boolean,
        fillWidthColumnIndex: Int?,
        statisticsViewModelListener: StatisticsViewModelListener,
        isSortable: Boolean,
        tableIndex: Int = 0,
        sportType: Sport = Sport.EMPTY,
        stickyRow: Boolean = false,
        logoType: LogoType,
        defaultSort: String? = null,
        sortOptions: StatsSortOptions.Value? = null,
        maxNumberOfRows: Int? = null
    ): StatsTableViewData<StatsTableItemViewData>
}
