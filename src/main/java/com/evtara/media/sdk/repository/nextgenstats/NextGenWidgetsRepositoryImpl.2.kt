package com.evtara.media.sdk.repository.nextgenstats

import com.evtara.media.sdk.datasource.LeaderboardStandingsDataSource
import com.evtara.media.sdk.datasource.NextGenAtBatDataSource
import com.evtara.media.sdk.datasource.NextGenBettingInfoDataSource
import com.evtara.media.sdk.datasource.NextGenBettingRecordsDataSource
import com.evtara.media.sdk.datasource.NextGenBettingTournamentOddsDataSource
import com.evtara.media.sdk.datasource.NextGenBioInfoDataSource
import com.evtara.media.sdk.datasource.NextGenComparativeStatsDataSource
import com.evtara.media.sdk.datasource.NextGenEventLocationPlaysResponseDataSource
import com.evtara.media.sdk.datasource.NextGenEventTeamLeadersDataSource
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
import com.evtara.media.sdk.datasource.NextGenScoreByPeriodDataSource
import com.evtara.media.sdk.datasource.NextGenScoringSummaryDataSource
import com.evtara.media.sdk.datasource.NextGenSoccerCardsResponseDataSource
import com.evtara.media.sdk.datasource.NextGenStandingsDataSource
import com.evtara.media.sdk.datasource.NextGenStartingLineupDataSource
import com.evtara.media.sdk.datasource.NextGenSubstitutionsResponseDataSource
import com.evtara.media.sdk.datasource.NextGenTeamLeadersDataSource
import com.evtara.media.sdk.datasource.mapToValue
import com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.response.NextGenAtBatResponse
import com.evtara.media.sdk.viewmodel.widgets.shotschart.EventLocationPlaysModelFactory
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

/**
 * Koin provides a single instance, so every caller shares these data sources and their caches.
 */
@Single
@Instrumented
class NextGenWidgetsRepositoryImpl(
    private val eventLocationPlaysModelFactory: EventLocationPlaysModelFactory,
    private val nextGenStatsApi: NextGenStatsApi,
    private val nextGenGameStatusRepository: NextGenGameStatusRepository,
    private val nextGenBettingInfoDataSource: NextGenBettingInfoDataSource,
    private val nextGenBettingRecordsDataSource: NextGenBettingRecordsDataSource,
    private val nextGenScoreByPeriodDataSource: NextGenScoreByPeriodDataSource,
    private val nextGenScoringSummaryDataSource: NextGenScoringSummaryDataSource,
    private val nextGenComparativeStatsDataSource: NextGenComparativeStatsDataSource,
    private val nextGenEventTeamLeadersDataSource: NextGenEventTeamLeadersDataSource,
    private val nextGenTeamLeadersDataSource: NextGenTeamLeadersDataSource,
    private val nextGenPlayerPropsDataSource: NextGenPlayerPropsDataSource,
    private val nextGenScheduleDataSource: NextGenScheduleDataSource,
    private val nextGenPreviousMatchupsDataSource: NextGenPreviousMatchupsDataSource,
    private val leaderboardStandingsDataSource: LeaderboardStandingsDataSource,
    private val nextGenMostProfitableTeamsDataSource: NextGenMostProfitableTeamsDataSource,
    private val nextGenBettingTournamentOddsDataSource: NextGenBettingTournamentOddsDataSource,
    private val nextGenGolfCourseDataSource: NextGenGolfCourseDataSource,
    private val nextGenStandingDataSource: NextGenStandingsDataSource,
    private val nextGenBioInfoDataSource: NextGenBioInfoDataSource,
    private val nextGenPlayerCareerStatsBySeasonResponseDataSource: NextGenPlayerCareerStatsBySeasonResponseDataSource,
    private val nextGenPlayerGameLogResponseDataSource: NextGenPlayerGameLogResponseDataSource,
    private val nextGenPlayerNewsReportResponseDataSource: NextGenPlayerNewsReportResponseDataSource,
    private val nextGenPlayerStatsResponseDataSource: NextGenPlayerStatsResponseDataSource,
    private val nextGenSubstitutionsResponseDataSource: NextGenSubstitutionsResponseDataSource,
    private val nextGenSoccerCardsResponseDataSource: NextGenSoccerCardsResponseDataSource,
    private val nextGenLeagueScheduleDataSource: NextGenLeagueScheduleDataSource,
    private val nextGenEventLocationPlaysResponseDataSource: NextGenEventLocationPlaysResponseDataSource,
    private val nextGenAtBatDataSource: NextGenAtBatDataSource,
    private val nextGenStartingLineupDataSource: NextGenStartingLineupDataSource
) : NextGenWidgetsRepository {
    // Keeps values shared by all fetches out of the public surface of the repository.
    private companion object {
        /**
         * Used as the expiry of every request built in this class, so changing it changes caching
         * for all of them at once.
         */
        private val cacheDuration: Long = 0L
    }

    // Reads the at-bat widget for one event. The cache key joins the path, sport key, league id
    // and event id with "-", so a change in any of them makes a separate entry; for example
    // "atbat", "mlb", "12" and "34" give "atbat-mlb-12-34".
    override fun fetchAtBat(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<NextGenAtBatResponse, Throwable>> = nextGenAtBatDataSource.read(
        ExpiringExecutableFlowDataSourceRequest(
            "$url-${sportType.customKey}-$leagueDatacrunchId-$eventId",
            cacheDuration,
            FlowDataSourceRequest.Type.USE_CACHE
        ) {
            // This block runs only when the data source executes the request, not when fetchAtBat
            // is called, so the locale is read at fetch time.
            val client = nextGenStatsApi.httpClient
            // Resolves the full stats URL from the request path and the current locale
            val nextGenStatsUrl = nextGenStatsApi.urlProvider.getNextGenStatsUrl(
                nextGenStatsApi.buildPath(
                    url, sportType, leagueDatacrunchId, eventId, null, null, null, null,
                    nextGenStatsApi.localeProvider.code, nextGenStatsApi.localeProvider.locale.language
                )
            )
            // A new builder keeps the default GET method; only the URL is set.
            val builder = HttpRequestBuilder()
            builder.url(nextGenStatsUrl)
            // A failed call or a body that cannot be read as NextGenAtBatResponse throws out of
            // this block to the data source instead of returning a value.
            HttpStatement(builder, client).execute().body<NextGenAtBatResponse>()
        }
    ).mapToValue()
}
