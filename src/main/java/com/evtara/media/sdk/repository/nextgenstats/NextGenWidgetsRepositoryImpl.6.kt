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
import com.evtara.media.sdk.model.nextgensports.response.LeaderboardStandingsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenGolfCourseResponse
import com.evtara.media.sdk.viewmodel.widgets.shotschart.EventLocationPlaysModelFactory
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.client.call.body
import io.ktor.client.request.prepareRequest
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

@Single
@Instrumented
class NextGenWidgetsRepositoryImpl(
    private val eventLocationPlaysModelFactory: EventLocationPlaysModelFactory,
    private val nextGenStatsApi: NextGenStatsApi,
    private val nextGenGameStatusRepository: NextGenGameStatusRepository,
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

    override fun fetchLeaderboardStandings(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Flow<DataState<LeaderboardStandingsResponse, Throwable>> {
        // The cache key joins url, sport key, league id and event id with dashes. Any two calls
        // with the same four values share one entry, e.g. "u-golf-12-34".
        return leaderboardStandingsDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                "$url-${sportType.customKey}-$leagueDatacrunchId-$eventId",
                cacheDuration,
                FlowDataSourceRequest.Type.USE_CACHE,
            ) {
                // The URL is built inside this block, so localization is read each time the block
                // runs, not when the Flow is created.
                val client = nextGenStatsApi.httpClient
                // The four nulls leave the optional path segments unset. Only the event-level
                // values and the localization code and language are passed.
                val nextGenStatsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                    nextGenStatsApi.buildUrlPath(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        eventId,
                        null,
                        null,
                        null,
                        null,
                        nextGenStatsApi.localization.code,
                        nextGenStatsApi.localization.locale.language,
                    )
                )
                // The response body is decoded straight into the leaderboard model. Any request or
                // decoding exception escapes the block and surfaces through the Flow's Throwable
                // error type.
                client.prepareRequest(nextGenStatsUrl).execute().body<LeaderboardStandingsResponse>()
            },
        ).mapToValue()
    }

    override fun fetchGolfCourse(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<NextGenGolfCourseResponse, Throwable>> {
        // This uses the same key format as the leaderboard fetch but a separate data source, so
        // equal keys in the two fetches do not collide.
        return golfCourseDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                "$url-${sportType.customKey}-$leagueDatacrunchId-$eventId",
                cacheDuration,
                FlowDataSourceRequest.Type.USE_CACHE,
            ) {
                val client = nextGenStatsApi.httpClient
                // This builds the path the same way as the leaderboard fetch, differing only in
                // the decoded type below.
                val nextGenStatsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                    nextGenStatsApi.buildUrlPath(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        eventId,
                        null,
                        null,
                        null,
                        null,
                        nextGenStatsApi.localization.code,
                        nextGenStatsApi.localization.locale.language,
                    )
                )
                client.prepareRequest(nextGenStatsUrl).execute().body<NextGenGolfCourseResponse>()
            },
        ).mapToValue()
    }

    companion object {
        /**
         * Both fetches pass this single value as the expiry of their USE_CACHE requests. Changing
         * it affects leaderboard and golf course reads alike.
         */
        private val cacheDuration: Long = 0
    }
}
