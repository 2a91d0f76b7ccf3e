/*
 * Declares roster loading: given a table configuration, a sport, league and team datacrunch ids
 * and a competitor id, it emits ParsedStats or a Throwable wrapped in DataState.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableResolvedConfiguration
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.dralanor.trikot.datasources.DataState

import org.reactivestreams.Publisher

interface RosterUseCase {
    fun getParsedRoster(
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        sportsType: Sport,
        leagueDatacrunchId: String,
        teamDatacrunchId: String,
        competitorId: Int
    ): Publisher<DataState<ParsedStats, Throwable>>
}
