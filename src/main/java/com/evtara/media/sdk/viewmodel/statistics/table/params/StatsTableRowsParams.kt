package com.evtara.media.sdk.viewmodel.statistics.table.params

import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableResolvedConfiguration
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.domain.Statistics
import com.evtara.media.sdk.usecase.ParsedStats
import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModelListener

/**
 * What the rows of one stats table are built from: its resolved configuration and parsed stats,
 * the listener that sorting and deep links report to with this table's index, and the optional
 * total row's stats.
 */
data class StatsTableRowsParams(
    val statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
    val parsedStats: ParsedStats,
    val statisticsViewModelListener: StatisticsViewModelListener,
    val tableIndex: Int,
    val totalStats: Statistics? = null,
    val sportType: Sport,
    val logoType: LogoType,
)
