package com.evtara.media.sdk.viewmodel.widgets.stats

import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableResolvedConfiguration
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModelListener
import com.evtara.media.sdk.viewmodel.statistics.StatsSortOptions
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Params used to create the StatsTableViewModel
 * @param T Source data type
 * @property data Any source data to render
 * @property sportType Current rendered [Sport]
 * @property statisticsTableResolvedConfiguration Current [StatisticsTableResolvedConfiguration] participating at the specific table
 * @property listener Listener for [StatisticsViewModelListener]
 * @property columnWidth Table column width
 * @property fillWidthColumnIndex Table column index to fill column with
 * @property leagueDatacrunchId League Datacrunch id
 * @property tableIndex Table index used as an identification if there is more than one table in a specific [data]
 * @property sortOptions See: [StatsSortOptions]
 * @property delimitersIndexes Indexes used for custom table's spacing
 * @property title Custom table title
 * @property logoType Team logo type
 * @property groupIndex Group index in table with groups
 * @property divisionId The division a standings table shows (empty: none)
 */
@Instrumented
class StatsTableParams<T>(
    val data: T?,
    val sportType: Sport,
    val statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
    val listener: StatisticsViewModelListener,
    val columnWidth: Int,
    val fillWidthColumnIndex: Int?,
    val leagueDatacrunchId: String,
    val tableIndex: Int = 0,
    val sortOptions: StatsSortOptions.Value?,
    val delimitersIndexes: List<Int> = emptyList(),
    val title: String = "",
    val logoType: LogoType,
    val groupIndex: Int? = null,
    val divisionId: String = "",
)
