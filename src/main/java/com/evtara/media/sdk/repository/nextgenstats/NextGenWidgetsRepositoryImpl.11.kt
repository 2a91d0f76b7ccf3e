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
import com.evtara.media.sdk.datasource.NextGenStandingsDataSource
import com.evtara.media.sdk.datasource.NextGenSubstitutionsResponseDataSource
import com.evtara.media.sdk.datasource.NextGenTeamLeadersDataSource
import com.evtara.media.sdk.datasource.mapToValue
import com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.response.NextGenBettingTournamentOddsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamLeadersResponse
import com.evtara.media.sdk.viewmodel.widgets.shotschart.EventLocationPlaysModelFactory
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.client.call.body
import io.ktor.client.request.request
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

@Instrumented
@Single
class NextGenWidgetsRepositoryImpl(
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
) : NextGenWidgetsRepository {

    companion object {
        /**
         * TimeUnit.MINUTES.toMillis(0) is 0 ms, so every request below is built with a zero expiry
         * duration. Raising the minute count lengthens how long a cached entry keyed by a request
         * id is kept.
         */
        private val cacheDuration: Long = TimeUnit.MINUTES.toMillis(0)
    }

    override fun fetchTeamLeaders(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        week: Int?,
    ): Flow<DataState<NextGenTeamLeadersResponse, Throwable>> {
        // Cache key for the data source. Any argument left out here makes different calls share
        // one cached response. A null week is written as the text "null" (for example
        // "url-key-42-null"), so it gets its own key apart from week 1.
        val id = "$url-${sportType.customKey}-$leagueDatacrunchId-$week"
        val request = ExpiringExecutableFlowDataSourceRequest(
            id,
            cacheDuration,
            FlowDataSourceRequest.Type.USE_CACHE,
            {
                val client = nextGenStatsApi.httpClient
                // buildPath takes its arguments by position. In this call only the fifth slot
                // (week) is set among the optional ones; moving a value changes the path that is
                // requested.
                val nextGenStatsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                    nextGenStatsApi.buildPath(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        null,
                        week,
                        null,
                        null,
                        null,
                        nextGenStatsApi.language.code,
                        nextGenStatsApi.language.locale.language,
                    )
                )
                // The explicit type is what Ktor's reified body() uses to pick the deserializer.
                // Without it, inference has nothing to go on.
                val response: NextGenTeamLeadersResponse = client.request(nextGenStatsUrl).body()
                response
            }
        )
        return teamLeadersDataSource.read(request).mapToValue()
    }

    override fun fetchTournamentOdds(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Flow<DataState<NextGenBettingTournamentOddsResponse, Throwable>> {
        // Keyed by eventId instead of week, so the odds for each event are cached apart.
        val id = "$url-${sportType.customKey}-$leagueDatacrunchId-$eventId"
        val request = ExpiringExecutableFlowDataSourceRequest(
            id,
            cacheDuration,
            FlowDataSourceRequest.Type.USE_CACHE,
            {
                val client = nextGenStatsApi.httpClient
                // eventId goes in the fourth slot and week is left null, unlike fetchTeamLeaders.
                val nextGenStatsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                    nextGenStatsApi.buildPath(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        eventId,
                        null,
                        null,
                        null,
                        null,
                        nextGenStatsApi.language.code,
                        nextGenStatsApi.language.locale.language,
                    )
                )
                val response: NextGenBettingTournamentOddsResponse =
                    client.request(nextGenStatsUrl).body()
                response
            }
        )
        return bettingTournamentOddsDataSource.read(request).mapToValue()
    }

}
