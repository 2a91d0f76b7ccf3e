/*
 * Fetches roster rows for the stats table's configured URL and turns each emitted payload into
 * ParsedStats. getParsedRoster calls the repository, drops consecutive equal states, and applies
 * parseResponse to the state's value through mapDataStateValue. parseResponse wraps each raw row
 * map in a Statistics item tagged with the team id, then hands the list to StatsUseCase together
 * with the resolved configuration.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.extensions.mapDataStateValue
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableResolvedConfiguration
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.domain.Statistics
import com.evtara.media.sdk.repository.mapper.sports.RosterRepositoryMapper
import com.evtara.media.sdk.usecase.ParsedStats
import com.evtara.media.sdk.usecase.RosterUseCase
import com.evtara.media.sdk.usecase.StatsUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.newrelic.agent.android.instrumentation.Instrumented

import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
internal class RosterUseCaseImpl(
    private val rosterRepository: RosterRepositoryMapper,
    private val statsUseCase: StatsUseCase,
) : RosterUseCase {

    /**
     * Thin entry point that binds the team id to the row conversion, so the reactive chain only
     * supplies the raw response.
     */
    private fun parseResponse(
        resolvedConfiguration: StatisticsTableResolvedConfiguration,
        expectedTeamDatacrunchId: String,
        response: List<Map<String, Any?>>
    ): ParsedStats = response.toParsedStats(resolvedConfiguration, expectedTeamDatacrunchId)

    private fun List<Map<String, Any?>>.toParsedStats(
        resolvedConfiguration: StatisticsTableResolvedConfiguration,
        teamDatacrunchId: String
    ): ParsedStats {
        // A missing or null "id" gives an empty id, and a non-string "id" makes the cast throw.
        // Null-valued entries are dropped and the others are stringified, with "id" kept in the
        // map: {"id":"7","goals":3,"pos":null} becomes {"id":"7","goals":"3"}.
        val statsItems =
            this.map { stats ->
                Statistics(
                    id = stats.get("id") as String? ?: "",
                    stats = stats.filterValues { it != null }.mapValues { it.value.toString() },
                    teamSeoIdentifier = teamDatacrunchId,
                )
            }
        // Column selection and formatting are left to StatsUseCase, driven by the same resolved
        // configuration.
        return statsUseCase.parseStats(statsItems, resolvedConfiguration)
    }

    override fun getParsedRoster(
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        sportsType: Sport,
        leagueDatacrunchId: String,
        teamDatacrunchId: String,
        competitorId: Int
    ): Publisher<DataState<ParsedStats, Throwable>> {
        // A null URL is sent as an empty string. The fetch is keyed by competitorId, while
        // teamDatacrunchId is used only to tag the parsed rows.
        return rosterRepository
            .getRoster(
                statisticsTableResolvedConfiguration.statisticsTableConfiguration.url.orEmpty(),
                sportsType = sportsType,
                leagueDatacrunchId = leagueDatacrunchId,
                competitorId = competitorId,
            ).distinctUntilChanged()
            .mapDataStateValue {
                parseResponse(statisticsTableResolvedConfiguration, teamDatacrunchId, it)
            }
    }

}
