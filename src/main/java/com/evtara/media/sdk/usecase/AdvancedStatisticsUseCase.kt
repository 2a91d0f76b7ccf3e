/*
 * Contract for loading event statistics as reactive-streams publishers, each emitting DataState
 * values that hold either parsed data or a Throwable.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.model.configuration.navigation.statistics.AdvancedStatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableResolvedConfiguration
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.stats.ParsedEventStats
import com.evtara.media.sdk.model.datacrunch.stats.ParsedEventTotalStats
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface AdvancedStatisticsUseCase {
    /**
     * Yields totals for one event, chosen by table configuration, sport, league datacrunch id and
     * event id.
     */
    fun getEventTeamStats(
        advancedStatisticsTableConfiguration: AdvancedStatisticsTableConfiguration,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<ParsedEventTotalStats, Throwable>>

    /**
     * Takes the same inputs as getEventTeamStats plus a list of resolved table configurations, and
     * yields ParsedEventStats instead of totals.
     */
    fun getParsedEventStats(
        advancedStatisticsTableConfiguration: AdvancedStatisticsTableConfiguration,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        statisticsTableResolvedConfigurations: List<StatisticsTableResolvedConfiguration>
    ): Publisher<DataState<ParsedEventStats, Throwable>>
}
