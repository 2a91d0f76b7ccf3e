/*
 * Declares loading parsed standings for a league and sport from a resolved statistics-table
 * configuration, as a DataState stream of ParsedStatsWithMetadata items or a Throwable.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableResolvedConfiguration
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.stats.standings.ParsedStatsWithMetadata
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface StandingsUseCase {
    /**
     * useNextGenSportsApi is nullable and defaults to null, so leaving it out is distinct from
     * passing false.
     */
    fun getParsedStandings(
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        leagueDatacrunchId: String,
        sportType: Sport,
        useNextGenSportsApi: Boolean? = null
    ): Publisher<DataState<List<ParsedStatsWithMetadata>, Throwable>>
}
