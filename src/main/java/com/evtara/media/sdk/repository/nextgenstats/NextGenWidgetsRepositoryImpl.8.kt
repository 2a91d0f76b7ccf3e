package com.evtara.media.sdk.repository.nextgenstats

import com.evtara.media.sdk.datasource.LeaderboardStandingsDataSource
import com.evtara.media.sdk.datasource.NextGenBettingTournamentOddsDataSource
import com.evtara.media.sdk.datasource.NextGenBioInfoDataSource
import com.evtara.media.sdk.datasource.NextGenGolfCourseDataSource
import com.evtara.media.sdk.datasource.NextGenMostProfitableTeamsDataSource
import com.evtara.media.sdk.datasource.NextGenPlayerCareerStatsBySeasonResponseDataSource
import com.evtara.media.sdk.datasource.NextGenPlayerGameLogResponseDataSource
import com.evtara.media.sdk.datasource.NextGenPlayerNewsReportResponseDataSource
import com.evtara.media.sdk.datasource.NextGenPlayerPropsDataSource
import com.evtara.media.sdk.datasource.NextGenPlayerStatsResponseDataSource
import com.evtara.media.sdk.datasource.NextGenPreviousMatchupsDataSource
import com.evtara.media.sdk.datasource.NextGenScheduleDataSource
import com.evtara.media.sdk.datasource.NextGenSoccerCardsResponseDataSource
import com.evtara.media.sdk.datasource.NextGenStandingsDataSource
import com.evtara.media.sdk.datasource.NextGenSubstitutionsResponseDataSource
import com.evtara.media.sdk.datasource.NextGenTeamLeadersDataSource
import com.evtara.media.sdk.datasource.mapToValue
import com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerGameLogResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerNewsReportResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerPropsResponse
import com.evtara.media.sdk.viewmodel.widgets.shotschart.EventLocationPlaysModelFactory
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import io.ktor.client.call.body
import io.ktor.client.request.request
import kotlin.time.Duration.Companion.minutes
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

/**
 * Each fetch wraps its HTTP call in an expiring request keyed by its inputs and reads it through
 * that endpoint's own data source.
 */
@Single
internal class NextGenWidgetsRepositoryImpl(
    private val eventLocationPlaysModelFactory: EventLocationPlaysModelFactory,
    private val nextGenStatsApi: NextGenStatsApi,
    private val gameStatusRepository: NextGenGameStatusRepository,
    private val teamLeadersDataSource: NextGenTeamLeadersDataSource,
    private val playerPropsDataSource: NextGenPlayerPropsDataSource,
    private val scheduleDataSource: NextGenScheduleDataSource,
    private val previousMatchupsDataSource: NextGenPreviousMatchupsDataSource,
    private val leaderboardStandingsDataSource: LeaderboardStandingsDataSource,
    private val mostProfitableTeamsDataSource: NextGenMostProfitableTeamsDataSource,
    private val bettingTournamentOddsDataSource: NextGenBettingTournamentOddsDataSource,
    private val golfCourseDataSource: NextGenGolfCourseDataSource,
    private val standingsDataSource: NextGenStandingsDataSource,
    private val bioInfoDataSource: NextGenBioInfoDataSource,
    private val playerCareerStatsBySeasonDataSource: NextGenPlayerCareerStatsBySeasonResponseDataSource,
    private val playerGameLogDataSource: NextGenPlayerGameLogResponseDataSource,
    private val playerNewsReportDataSource: NextGenPlayerNewsReportResponseDataSource,
    private val playerStatsDataSource: NextGenPlayerStatsResponseDataSource,
    private val substitutionsDataSource: NextGenSubstitutionsResponseDataSource,
    private val soccerCardsDataSource: NextGenSoccerCardsResponseDataSource
) : NextGenWidgetsRepository {

    @OptIn(ExperimentalTime::class)
    override fun fetchPlayerGameLog(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        filterId: Int?
    ): Flow<DataState<NextGenPlayerGameLogResponse, Throwable>> {
        // The cache id joins every path argument in order. A null filterId prints as "null", so
        // url "a", customKey "k", league "L" and no filter give "a-k-L-null", which is kept apart
        // from filter 3's "a-k-L-3".
        val dataSourceRequest = ExpiringExecutableFlowDataSourceRequest(
            id = "$url-${sportType.customKey}-${leagueDatacrunchId}-$filterId",
            ttl = PLAYER_STATS_CACHE_TTL,
            type = FlowDataSourceRequest.Type.USE_CACHE,
        ) {
            // With USE_CACHE, a cached entry for this id still within its TTL is served, and this
            // block runs to fetch again once that entry has expired.
            val api = nextGenStatsApi
            val client = api.httpClient
            // buildPath takes positional slots. Here only url, sport, league, filterId and the two
            // language values are filled, and the rest stay null. Putting filterId in another slot
            // would change the path without any compile error.
            val nextGenStatsUrl = api.urlProvider.getNextGenStatsUrl(
                api.buildPath(
                    url,
                    sportType,
                    leagueDatacrunchId,
                    null,
                    null,
                    filterId,
                    null,
                    null,
                    api.language.code,
                    api.language.locale.language
                )
            )
            client.request(nextGenStatsUrl).body<NextGenPlayerGameLogResponse>()
        }

        return playerGameLogDataSource.read(dataSourceRequest).mapToValue()
    }

    @OptIn(ExperimentalTime::class)
    override fun fetchPlayerNewsReport(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        filterId: Int?
    ): Flow<DataState<NextGenPlayerNewsReportResponse, Throwable>> {
        // Uses the same id shape as fetchPlayerGameLog, but the entry is read through
        // playerNewsReportDataSource.
        val dataSourceRequest = ExpiringExecutableFlowDataSourceRequest(
            id = "$url-${sportType.customKey}-${leagueDatacrunchId}-$filterId",
            ttl = PLAYER_STATS_CACHE_TTL,
            type = FlowDataSourceRequest.Type.USE_CACHE,
        ) {
            val api = nextGenStatsApi
            val client = api.httpClient
            val nextGenStatsUrl = api.urlProvider.getNextGenStatsUrl(
                api.buildPath(
                    url,
                    sportType,
                    leagueDatacrunchId,
                    null,
                    null,
                    filterId,
                    null,
                    null,
                    api.language.code,
                    api.language.locale.language
                )
            )
            client.request(nextGenStatsUrl).body<NextGenPlayerNewsReportResponse>()
        }

        return playerNewsReportDataSource.read(dataSourceRequest).mapToValue()
    }

    @OptIn(ExperimentalTime::class)
    override fun fetchPlayerProps(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        category: String
    ): Flow<DataState<NextGenPlayerPropsResponse, Throwable>> {
        // The id also carries eventId and category, so each event and category pair is cached on
        // its own for cacheDuration.
        val dataSourceRequest = ExpiringExecutableFlowDataSourceRequest(
            id = "$url-${sportType.customKey}-$leagueDatacrunchId-$eventId-$category",
            ttl = cacheDuration,
            type = FlowDataSourceRequest.Type.USE_CACHE,
        ) {
            val api = nextGenStatsApi
            val client = api.httpClient
            // Props fill the eventId slot and the category slot, not the filterId slot used by the
            // game log and news report calls.
            val nextGenStatsUrl = api.urlProvider.getNextGenStatsUrl(
                api.buildPath(
                    url,
                    sportType,
                    leagueDatacrunchId,
                    eventId,
                    null,
                    null,
                    category,
                    null,
                    api.language.code,
                    api.language.locale.language
                )
            )
            client.request(nextGenStatsUrl).body<NextGenPlayerPropsResponse>()
        }

        return playerPropsDataSource.read(dataSourceRequest).mapToValue()
    }

    /**
     * Both TTLs are one minute. cacheDuration governs player props, and PLAYER_STATS_CACHE_TTL
     * governs the game log and news report.
     */
    companion object {
        private val cacheDuration = 1.minutes
        private val PLAYER_STATS_CACHE_TTL = 1.minutes
    }

}
