/*
 * Builds a stream of parsed standings tables for one league, choosing the repository call by the
 * table's configured serialization method. Every response type is first reduced to a list of
 * Standings. Each stream drops repeated equal emissions before parsing. toParsedStandings then
 * turns each Standings into one ParsedStatsWithMetadata: per-competitor parsed entries keyed by
 * id, plus the full statistics list. The next-gen API flag is resolved once per call and reaches
 * only the default and competitor-list path.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.mapDataStateValue
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableResolvedConfiguration
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableSerializationMethod
import com.evtara.media.sdk.model.configuration.sports.LeagueIdentifier
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.stats.standings.ParsedStatsWithMetadata
import com.evtara.media.sdk.model.datacrunch.stats.standings.Standings
import com.evtara.media.sdk.model.datacrunch.stats.standings.StatsTableMetaData
import com.evtara.media.sdk.repository.mapper.sports.StandingsRepositoryMapper
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ParsedStats
import com.evtara.media.sdk.usecase.StandingsUseCase
import com.evtara.media.sdk.usecase.StatsUseCase
import com.evtara.media.sdk.usecase.toStatistics
import com.evtara.media.sdk.viewmodel.statistics.ParsedStatsEntity
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
internal class StandingsUseCaseImpl(
    private val standingsRepositoryMapper: StandingsRepositoryMapper,
    private val statsUseCase: StatsUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    val brand: Brand
) : StandingsUseCase {

    /**
     * Returns a publisher without subscribing to it, so no repository request is triggered here.
     */
    override fun getParsedStandings(
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        leagueDatacrunchId: String,
        sportType: Sport,
        useNextGenSportsApi: Boolean?
    ): Publisher<DataState<List<ParsedStatsWithMetadata>, Throwable>> {
        // An explicit argument wins, then the league's configured flag, then false. The league is
        // looked up with the datacrunch id as both identifier parts. This runs before the branch,
        // so the lookup happens for every type whenever the argument is null.
        val useNextGenSportsApiParam = useNextGenSportsApi
            ?: configurationUseCase.getLeague(
            LeagueIdentifier(
                leagueDatacrunchId,
                leagueDatacrunchId
            )
        )?.useNextGenSportsApi ?: false
        val serializationMethod =
            statisticsTableResolvedConfiguration.statisticsTableConfiguration.serializationMethod
        // The when is used as an expression with no else, so the compiler requires a branch for
        // every Type; adding a Type means adding a branch here.
        return when (serializationMethod.type) {
            // Only the wildcard path receives the configured tableName; the repository result is
            // labelled with it.
            StatisticsTableSerializationMethod.Type.WILDCARD -> {
                createWildCardPublisher(
                    statisticsTableResolvedConfiguration,
                    serializationMethod.tableName,
                    leagueDatacrunchId
                )
            }
            StatisticsTableSerializationMethod.Type.CUP_GROUP -> {
                createCupGroupPublisher(statisticsTableResolvedConfiguration, leagueDatacrunchId)
            }
            StatisticsTableSerializationMethod.Type.PLAYER_LIST -> {
                createPlayerListPublisher(
                    statisticsTableResolvedConfiguration,
                    leagueDatacrunchId,
                    sportType
                )
            }
            // These two types share one path and are the only ones that use the next-gen flag.
            StatisticsTableSerializationMethod.Type.DEFAULT,
            StatisticsTableSerializationMethod.Type.COMPETITOR_LIST -> {
                createStandingsPublisher(
                    statisticsTableResolvedConfiguration,
                    useNextGenSportsApiParam,
                    leagueDatacrunchId
                )
            }
        }
    }

    /**
     * A missing table URL is passed on as an empty string rather than stopping the request.
     */
    private fun createStandingsPublisher(
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        useNextGenSportsApiParam: Boolean,
        leagueDatacrunchId: String
    ): Publisher<DataState<List<ParsedStatsWithMetadata>, Throwable>> = standingsRepositoryMapper
        .getStandings(statisticsTableResolvedConfiguration.statisticsTableConfiguration.url ?: "", useNextGenSportsApiParam)
        .distinctUntilChanged()
        .mapDataStateValue {
            // The repository value is already a list of Standings, so it is parsed without
            // conversion.
            toParsedStandings(
                standingsList = it,
                statisticsTableResolvedConfiguration = statisticsTableResolvedConfiguration,
                leagueDatacrunchId = leagueDatacrunchId
            )
        }

    /**
     * The cup-group response is converted with the brand before parsing.
     */
    private fun createCupGroupPublisher(
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        leagueDatacrunchId: String
    ): Publisher<DataState<List<ParsedStatsWithMetadata>, Throwable>> = standingsRepositoryMapper
        .getStandingsCupGroup(statisticsTableResolvedConfiguration.statisticsTableConfiguration.url ?: "")
        .distinctUntilChanged()
        .mapDataStateValue { nextGenCupGroupStandingResponse ->
            toParsedStandings(
                standingsList = nextGenCupGroupStandingResponse.toStandingsList(brand),
                statisticsTableResolvedConfiguration = statisticsTableResolvedConfiguration,
                leagueDatacrunchId = leagueDatacrunchId
            )
        }

    /**
     * The URL falls back to an empty string here as well.
     */
    private fun createWildCardPublisher(
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        tableName: String,
        leagueDatacrunchId: String
    ): Publisher<DataState<List<ParsedStatsWithMetadata>, Throwable>> = standingsRepositoryMapper
        .getStandingsWildCard(statisticsTableResolvedConfiguration.statisticsTableConfiguration.url ?: "")
        .distinctUntilChanged()
        .mapDataStateValue { wildCards ->
            val standingsList = wildCards.map {
                // Each wildcard entry can yield several Standings. flatten joins them in entry
                // order, so two entries yielding 2 and 3 tables give a list of 5.
                it.toStandingsList(tableName)
            }.flatten()
            toParsedStandings(
                standingsList = standingsList,
                statisticsTableResolvedConfiguration = statisticsTableResolvedConfiguration,
                leagueDatacrunchId = leagueDatacrunchId
            )
        }

    /**
     * The league id and sport go to the repository as well as the URL.
     */
    private fun createPlayerListPublisher(
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        leagueDatacrunchId: String,
        sportType: Sport
    ): Publisher<DataState<List<ParsedStatsWithMetadata>, Throwable>> = standingsRepositoryMapper
        .getStandingsPlayerList(
            statisticsTableResolvedConfiguration.statisticsTableConfiguration.url ?: "",
            leagueDatacrunchId,
            sportType
        )
        .distinctUntilChanged()
        .mapDataStateValue { playerListResponse ->
            toParsedStandings(
                standingsList = listOf(
                    Standings(
                        playerListResponse.id,
                        StatsTableMetaData(playerListResponse.id),
                        playerListResponse.playerList
                    )
                ),
                statisticsTableResolvedConfiguration = statisticsTableResolvedConfiguration,
                leagueDatacrunchId = leagueDatacrunchId
            )
        }

    /**
     * Converts a list of [Standings] into a list of [ParsedStatsWithMetadata].
     *
     * @param standingsList List of [Standings] to parse.
     * @param statisticsTableResolvedConfiguration [StatisticsTableResolvedConfiguration] holding the resolved columns.
     * @param leagueDatacrunchId League datacrunch id
     */
    private fun toParsedStandings(
        standingsList: List<Standings>,
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        leagueDatacrunchId: String
    ): List<ParsedStatsWithMetadata> = standingsList.map { raw ->
        val rawStatsMap = mutableMapOf<String, ParsedStatsEntity>()
        // This list is recomputed for every Standings in the list. It holds only the ids of
        // resolved columns flagged autoSequence.
        val autoSequenceColumns = statisticsTableResolvedConfiguration.resolvedColumns.filter {
            it.autoSequence
        }.map {
            it.id
        }
        // The index is each competitor's position in the table and is passed both to toStatistics
        // and to parseToStats.
        raw.competitorStats.forEachIndexed { index, item ->
            val statistics = item.toStatistics(index, autoSequenceColumns)
            // Entries are keyed by competitor id, so a repeated id overwrites the earlier one. Ids
            // at positions 0 and 3 that match leave only the entry parsed at position 3.
            rawStatsMap[item.id] = statsUseCase.parseToStats(
                statistics = statistics,
                statisticsTableResolvedConfiguration = statisticsTableResolvedConfiguration,
                index = index
            )
        }

        // The whole competitor list is converted again, this time with the league id. This yields
        // the table-level statistics, separate from the per-competitor map.
        val statistics = raw.competitorStats.toStatistics(
            autoSequenceColumns = autoSequenceColumns,
            leagueDatacrunchId = leagueDatacrunchId
        )
        // rawData and filteredData receive the same list here, so the table starts unfiltered.
        // Metadata and delimiter indexes are copied straight from the source Standings.
        ParsedStatsWithMetadata(
            metaData = raw.tableMetaData,
            parsedStats = ParsedStats(
                rawData = statistics,
                filteredData = statistics,
                parsedMap = rawStatsMap
            ),
            delimitersIndexes = raw.delimitersIndexes
        )
    }
}
