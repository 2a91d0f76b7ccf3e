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
import com.evtara.media.sdk.datasource.NextGenScoreByPeriodDataSource
import com.evtara.media.sdk.datasource.NextGenStandingsDataSource
import com.evtara.media.sdk.datasource.NextGenSubstitutionsResponseDataSource
import com.evtara.media.sdk.datasource.NextGenTeamLeadersDataSource
import com.evtara.media.sdk.datasource.mapToValue
import com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerStatsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenPreviousMatchupsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenScoreByPeriodResponse
import com.evtara.media.sdk.viewmodel.widgets.shotschart.EventLocationPlaysModelFactory
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.client.call.body
import io.ktor.client.request.request
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

@Single
@Instrumented
class NextGenWidgetsRepositoryImpl(
    private val nextGenStatsApi: NextGenStatsApi,
    private val standingsDataSource: NextGenStandingsDataSource,
    private val scheduleDataSource: NextGenScheduleDataSource,
    private val scoreByPeriodDataSource: NextGenScoreByPeriodDataSource,
    private val previousMatchupsDataSource: NextGenPreviousMatchupsDataSource,
    private val playerPropsDataSource: NextGenPlayerPropsDataSource,
    private val leaderboardStandingsDataSource: LeaderboardStandingsDataSource,
    private val mostProfitableTeamsDataSource: NextGenMostProfitableTeamsDataSource,
    private val teamLeadersDataSource: NextGenTeamLeadersDataSource,
    private val bettingTournamentOddsDataSource: NextGenBettingTournamentOddsDataSource,
    private val golfCourseDataSource: NextGenGolfCourseDataSource,
    private val bioInfoDataSource: NextGenBioInfoDataSource,
    private val playerCareerStatsBySeasonDataSource: NextGenPlayerCareerStatsBySeasonResponseDataSource,
    private val playerGameLogDataSource: NextGenPlayerGameLogResponseDataSource,
    private val playerNewsReportDataSource: NextGenPlayerNewsReportResponseDataSource,
    private val playerStatsDataSource: NextGenPlayerStatsResponseDataSource,
    private val gameStatusRepository: NextGenGameStatusRepository,
    private val eventLocationPlaysModelFactory: EventLocationPlaysModelFactory,
    private val substitutionsDataSource: NextGenSubstitutionsResponseDataSource
) : NextGenWidgetsRepository {

    /**
     * Cache key is url, sport custom key, league id and filterId joined by dashes. A null filterId
     * becomes the text "null" in the key, so it is cached apart from every numeric filter. The
     * query puts filterId in the sixth argument and leaves eventId null.
     */
    override fun fetchPlayerStats(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        filterId: Int?
    ): Flow<DataState<NextGenPlayerStatsResponse, Throwable>> = mapToValue(
        playerStatsDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                "$url-${sportType.customKey}-$leagueDatacrunchId-$filterId",
                PLAYER_STATS_CACHE_TTL,
                FlowDataSourceRequest.Type.USE_CACHE
            ) {
                val client = nextGenStatsApi.httpClient
                val nextGenStatsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                    nextGenStatsApi.buildQuery(
                        url, sportType, leagueDatacrunchId, null, null, filterId, null, null,
                        nextGenStatsApi.localeConfiguration.code,
                        nextGenStatsApi.localeConfiguration.locale.language
                    )
                )
                // The body is decoded directly into the response type, so a payload that does not
                // match throws here.
                client.request(nextGenStatsUrl).body<NextGenPlayerStatsResponse>()
            }
        )
    )

    /**
     * Cache key is url, sport custom key, league id and eventId. eventId goes in the fourth
     * buildQuery argument, the same slot fetchScoreByPeriod uses.
     */
    override fun fetchPreviousMatchups(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<NextGenPreviousMatchupsResponse, Throwable>> = mapToValue(
        previousMatchupsDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                "$url-${sportType.customKey}-$leagueDatacrunchId-$eventId",
                cacheDuration,
                FlowDataSourceRequest.Type.USE_CACHE
            ) {
                val client = nextGenStatsApi.httpClient
                val nextGenStatsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                    nextGenStatsApi.buildQuery(
                        url, sportType, leagueDatacrunchId, eventId, null, null, null, null,
                        nextGenStatsApi.localeConfiguration.code,
                        nextGenStatsApi.localeConfiguration.locale.language
                    )
                )
                client.request(nextGenStatsUrl).body<NextGenPreviousMatchupsResponse>()
            }
        )
    )

    /**
     * Same key format and query as fetchPreviousMatchups, so the two must keep reading from
     * separate data sources or their entries would collide. Only the data source and the decoded
     * type differ.
     */
    override fun fetchScoreByPeriod(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<NextGenScoreByPeriodResponse, Throwable>> = mapToValue(
        scoreByPeriodDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                "$url-${sportType.customKey}-$leagueDatacrunchId-$eventId",
                cacheDuration,
                FlowDataSourceRequest.Type.USE_CACHE
            ) {
                val client = nextGenStatsApi.httpClient
                val nextGenStatsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                    nextGenStatsApi.buildQuery(
                        url, sportType, leagueDatacrunchId, eventId, null, null, null, null,
                        nextGenStatsApi.localeConfiguration.code,
                        nextGenStatsApi.localeConfiguration.locale.language
                    )
                )
                client.request(nextGenStatsUrl).body<NextGenScoreByPeriodResponse>()
            }
        )
    )

    companion object {
        // Expiry for the two event-based requests, in milliseconds. Zero gives a cached entry no
        // lifetime.
        private val cacheDuration = 0L
        // 60_000 ms, so player stats reuse a cached response for up to one minute.
        private val PLAYER_STATS_CACHE_TTL = 60_000L
    }
}
