/*
 * Builds the advanced statistics for one event as streams of data states from the sport events
 * repository mapper: team totals, and per-team player statistic tables. getEventTeamStats fetches
 * totals only when a totals URL is configured and otherwise emits a single not-available value.
 * getParsedEventStats fetches team leaders and converts both teams through the same resolved table
 * configurations. Each table keeps its configuration metadata and gets its player rows parsed by
 * the stats use case. Its footer blocks are assembled from the team's notable plays.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.model.configuration.navigation.statistics.AdvancedStatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableResolvedConfiguration
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.response.CompetitorStatsResponse
import com.evtara.media.sdk.model.datacrunch.response.TeamLeadersResponse
import com.evtara.media.sdk.model.datacrunch.stats.ParsedEventStats
import com.evtara.media.sdk.model.datacrunch.stats.ParsedEventTotalStats
import com.evtara.media.sdk.model.datacrunch.stats.ParsedExtraStatsBlock
import com.evtara.media.sdk.model.datacrunch.stats.standings.ParsedStatsWithMetadata
import com.evtara.media.sdk.model.datacrunch.stats.standings.StatsTableMetaData
import com.evtara.media.sdk.model.domain.Statistics
import com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper
import com.evtara.media.sdk.usecase.AdvancedStatisticsUseCase
import com.evtara.media.sdk.usecase.StatsUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.streams.reactive.just
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Instrumented
@Single
internal class AdvancedStatisticsUseCaseImpl(
    private val sportEventsRepositoryMapper: SportEventsRepositoryMapper,
    private val statsUseCase: StatsUseCase
) : AdvancedStatisticsUseCase {

    override fun getEventTeamStats(
        advancedStatisticsTableConfiguration: AdvancedStatisticsTableConfiguration,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<ParsedEventTotalStats, Throwable>> {
        // Without a totals URL nothing is fetched; the caller still receives one data state
        // holding NotAvailable.
        return if (advancedStatisticsTableConfiguration.totalsRowUrl != null) {
            sportEventsRepositoryMapper.getEventTeamStats(
                url = advancedStatisticsTableConfiguration.totalsRowUrl,
                sportType = sportType,
                leagueDatacrunchId = leagueDatacrunchId,
                eventId = eventId
            ).mapData {
                it.toEventTotalStats()
            }
        } else {
            just(DataState.data(ParsedEventTotalStats.NotAvailable))
        }
    }

    override fun getParsedEventStats(
        advancedStatisticsTableConfiguration: AdvancedStatisticsTableConfiguration,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        statisticsTableResolvedConfigurations: List<StatisticsTableResolvedConfiguration>
    ): Publisher<DataState<ParsedEventStats, Throwable>> =
        sportEventsRepositoryMapper.getEventPlayerStats(
            advancedStatisticsTableConfiguration.url,
            sportType,
            leagueDatacrunchId,
            eventId
        ).mapData {
            it.toParsedEventStats(statisticsTableResolvedConfigurations)
        }

    /**
     * Each side's Statistics id is its competitor id as text, and its stats map is passed through
     * as received.
     */
    private fun CompetitorStatsResponse.toEventTotalStats(): ParsedEventTotalStats =
        ParsedEventTotalStats.Value(
            awayCompetitor = away.competitor,
            awayCompetitorStats = Statistics(
                id = away.competitor.competitorId.toString(),
                stats = away.stats
            ),
            homeCompetitor = home.competitor,
            homeCompetitorStats = Statistics(
                id = home.competitor.competitorId.toString(),
                stats = home.stats
            )
        )

    /**
     * Both teams are parsed against the same configuration list, and only a configuration's id
     * decides whether a table is kept. As a result, the away and home table lists have equal
     * length and order.
     */
    private fun TeamLeadersResponse.toParsedEventStats(statisticsTableConfigurations: List<StatisticsTableResolvedConfiguration>) =
        ParsedEventStats(
            awayTeam = away,
            awayTeamStats = parseAllStats(statisticsTableConfigurations, away),
            homeTeam = home,
            homeTeamStats = parseAllStats(statisticsTableConfigurations, home)
        )

    private fun parseAllStats(
        statisticsTableResolvedConfigurations: List<StatisticsTableResolvedConfiguration>,
        team: TeamLeadersResponse.Team
    ) = statisticsTableResolvedConfigurations.mapNotNull {
        // Configurations without an id are dropped here, since toParsedStatsWithMetadata returns
        // null for them.
        it.toParsedStatsWithMetadata(team)
    }

    private fun StatisticsTableResolvedConfiguration.toParsedStatsWithMetadata(team: TeamLeadersResponse.Team): ParsedStatsWithMetadata? {
        // The id serves both as the lookup key into playerStatsByCategory and as the table's
        // metadata id.
        val id = statisticsTableConfiguration.id ?: return null
        // When the team has no category list under this id, parseStats receives null instead of a
        // list.
        return ParsedStatsWithMetadata(
            metaData = StatsTableMetaData(
                id = statisticsTableConfiguration.id,
                title = statisticsTableConfiguration.title,
                subtitle = statisticsTableConfiguration.title
            ),
            parsedStats = statsUseCase.parseStats(
                statisticsList = buildPlayerStatistics(
                    categories = team.playerStatsByCategory[id],
                    teamSeoIdentifier = team.competitor.seoIdentifier
                ),
                statisticsTableResolvedConfiguration = this
            ),
            extraStats = buildExtraStatsBlocks(
                statisticsTableConfiguration = statisticsTableConfiguration,
                notablePlaysByCategory = team.notablePlaysByCategory
            )
        )
    }

    private fun buildPlayerStatistics(
        categories: List<TeamLeadersResponse.Team.Category>?,
        teamSeoIdentifier: String
    ): List<Statistics>? {
        // Null categories give null. Categories without stats are dropped first, then any entry
        // without a player, so the empty-string id used for a missing player never reaches the
        // result.
        return categories?.mapNotNull {
            it.createStatistics(teamSeoIdentifier)
        }?.filter { it.player != null }
    }

    private fun TeamLeadersResponse.Team.Category.createStatistics(teamSeoIdentifier: String): Statistics? {
        // A category with no stats object yields null and is skipped by the caller's mapNotNull.
        return stats?.let { stats ->
            Statistics(
                id = player?.seoIdentifier ?: "",
                stats = stats.toStatsMap(),
                player = player,
                teamSeoIdentifier = teamSeoIdentifier
            )
        }
    }

    private fun JsonObject.toStatsMap(): Map<String, String> {
        // Each key keeps its primitive content as text and a JSON null becomes an empty string, so
        // {"pts": 12, "ast": null} gives pts "12" and ast "". A nested object or array makes
        // jsonPrimitive throw.
        return keys.associateWith {
            this[it]?.jsonPrimitive?.contentOrNull ?: ""
        }
    }

    /**
     * Looks up notablePlaysByCategory[group id][stat id] for every footer stat. For example, group
     * scoring with stats td and fg and plays {scoring: {td: [A, B], fg: []}} yields one block with
     * a single td row holding A and B.
     */
    private fun buildExtraStatsBlocks(
        statisticsTableConfiguration: StatisticsTableConfiguration,
        notablePlaysByCategory: Map<String, Map<String, List<String>?>?>
    ): List<ParsedExtraStatsBlock> =
        statisticsTableConfiguration.footerExtraStats.mapNotNull { extraStats ->
            val rows = extraStats.stats.mapNotNull { stat ->
                val items = notablePlaysByCategory[extraStats.id]?.get(stat.id)
                // A null or empty play list produces no row.
                if (items.isNullOrEmpty()) null
                else ParsedExtraStatsBlock.Row(title = stat.title, values = items.map { it.toString() })
            }
            // A group whose stats all lacked plays produces no block, so no block is emitted
            // without rows.
            if (rows.isEmpty()) null
            else ParsedExtraStatsBlock(title = extraStats.title, rows = rows)
        }
}
