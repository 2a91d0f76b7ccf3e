package com.evtara.media.sdk.repository.nextgenstats

import com.evtara.media.sdk.datasource.LeaderboardStandingsDataSource
import com.evtara.media.sdk.datasource.NextGenBettingTournamentOddsDataSource
import com.evtara.media.sdk.datasource.NextGenBioInfoDataSource
import com.evtara.media.sdk.datasource.NextGenGolfCourseDataSource
import com.evtara.media.sdk.datasource.NextGenLeagueScheduleDataSource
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
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerCareerStatsBySeasonResponse
import com.evtara.media.sdk.model.nextgensports.response.ProfitableTeam
import com.evtara.media.sdk.viewmodel.widgets.shotschart.EventLocationPlaysModelFactory
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.client.call.body
import io.ktor.client.request.request
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

/**
 * Koin creates one instance, so every caller shares these data sources and their caches.
 */
@Single
@Instrumented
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
    private val soccerCardsDataSource: NextGenSoccerCardsResponseDataSource,
    private val leagueScheduleDataSource: NextGenLeagueScheduleDataSource,
) : NextGenWidgetsRepository {

    override fun fetchMostProfitableTeams(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        category: String,
        wagerType: String
    ): Flow<DataState<List<ProfitableTeam>, Throwable>> {
        // Every value passed to buildEndpoint is in this key, joined with "-", so two calls share
        // a cached result only when they would send the same request. A parameter added to the
        // request must be added here too, or requests that differ only in it would read each
        // other's cached list.
        val key = "$url-${sportType.customKey}-${leagueDatacrunchId}-${eventId}-${category}-${wagerType}"
        // USE_CACHE returns a stored value for the same key while it is younger than
        // PROFITABLE_TEAMS_CACHE_TTL; only then does the block run.
        return mostProfitableTeamsDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                key,
                PROFITABLE_TEAMS_CACHE_TTL,
                FlowDataSourceRequest.Type.USE_CACHE
            ) {
                // The client, URL provider and language are read when the request runs, not when
                // the flow is built, so a fetch uses the values current at that moment.
                val api = nextGenStatsApi
                val client = api.httpClient
                // The arguments to buildEndpoint are positional; the null slots hold values this
                // widget does not send, and moving an argument changes the URL built.
                val nextGenStatsUrl = api.urlProvider.getNextGenStatsUrl(
                    api.buildEndpoint(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        eventId,
                        null,
                        null,
                        category,
                        wagerType,
                        api.language.code,
                        api.language.locale.language
                    )
                )
                client.request(nextGenStatsUrl).body<List<ProfitableTeam>>()
            }
        ).mapToValue()
    }

    override fun fetchPlayerCareerStatsBySeason(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        season: Int?
    ): Flow<DataState<NextGenPlayerCareerStatsBySeasonResponse, Throwable>> {
        // The event id is part of neither the cache key nor the request.
        val key = "$url-${sportType.customKey}-${leagueDatacrunchId}-${season}"
        return playerCareerStatsBySeasonDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                key,
                PLAYER_STATS_CACHE_TTL,
                FlowDataSourceRequest.Type.USE_CACHE
            ) {
                val api = nextGenStatsApi
                val client = api.httpClient
                // Here the event id and category/wager slots stay null and only the season is
                // sent.
                val nextGenStatsUrl = api.urlProvider.getNextGenStatsUrl(
                    api.buildEndpoint(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        null,
                        null,
                        season,
                        null,
                        null,
                        api.language.code,
                        api.language.locale.language
                    )
                )
                client.request(nextGenStatsUrl).body<NextGenPlayerCareerStatsBySeasonResponse>()
            }
        ).mapToValue()
    }

}
