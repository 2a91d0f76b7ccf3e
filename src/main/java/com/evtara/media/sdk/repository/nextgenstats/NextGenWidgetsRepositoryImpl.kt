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
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.response.NextGenScheduleResponse
import com.evtara.media.sdk.viewmodel.widgets.shotschart.EventLocationPlaysModelFactory
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.client.call.body
import io.ktor.client.request.request
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

@Single
@Instrumented
class NextGenWidgetsRepositoryImpl(
    private val eventLocationPlaysModelFactory: EventLocationPlaysModelFactory,
    private val nextGenStatsApi: NextGenStatsApi,
    private val gameStatusRepository: NextGenGameStatusRepository,
    private val bettingInfoDataSource: NextGenBettingInfoDataSource,
    private val bettingRecordsDataSource: NextGenBettingRecordsDataSource,
    private val scoreByPeriodDataSource: NextGenScoreByPeriodDataSource,
    private val scoringSummaryDataSource: NextGenScoringSummaryDataSource,
    private val comparativeStatsDataSource: NextGenComparativeStatsDataSource,
    private val eventTeamLeadersDataSource: NextGenEventTeamLeadersDataSource,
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
    private val eventLocationPlaysDataSource: NextGenEventLocationPlaysResponseDataSource,
    private val atBatDataSource: NextGenAtBatDataSource,
    private val startingLineupDataSource: NextGenStartingLineupDataSource
) : NextGenWidgetsRepository {

    companion object {
        /**
         * Expiry for the schedule caches, 5 s expressed as 5,000 ms because the request takes
         * milliseconds.
         */
        private val cacheDuration = 5.seconds.inWholeMilliseconds
        /**
         * Five minutes as milliseconds, 300,000 ms.
         */
        private val PLAYER_STATS_CACHE_TTL = 5.minutes.inWholeMilliseconds
    }

    override fun fetchSchedule(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String
    ): Flow<DataState<Map<String, List<SealedGameEventStatus.NextGenGameStatus>>, Throwable>> {
        // The key is url, sport custom key and league id joined by "-"; requests with the same
        // three values share one cached entry until it is older than cacheDuration.
        return leagueScheduleDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                url + "-" + sportType.customKey + "-" + leagueDatacrunchId,
                cacheDuration,
                FlowDataSourceRequest.Type.USE_CACHE,
                {
                    // The language code and locale are read when the request runs, not when the
                    // key is built; the key leaves language out, so an entry fetched in one
                    // language is served for the same key until it expires.
                    val client = nextGenStatsApi.httpClient
                    // The null slots are buildPath arguments this endpoint does not fill; their
                    // position must match the buildPath parameter order.
                    val nextGenStatsUrl = nextGenStatsApi.urlProvider.getNextGenStatsUrl(
                        nextGenStatsApi.buildPath(
                            url, sportType, leagueDatacrunchId, null, null, null, null, null,
                            nextGenStatsApi.appLanguage.code, nextGenStatsApi.appLanguage.locale.language
                        )
                    )
                    // The body is decoded as a map of string to game statuses; a decode or HTTP
                    // failure is thrown here and becomes the Throwable side of the DataState.
                    client.request(nextGenStatsUrl).body<Map<String, List<SealedGameEventStatus.NextGenGameStatus>>>()
                }
            )
        ).mapToValue()
    }

    // Same as the overload above, but season-scoped and decoded into NextGenScheduleResponse
    // through a separate data source.
    override fun fetchSchedule(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        seasonType: Int?
    ): Flow<DataState<NextGenScheduleResponse, Throwable>> {
        // seasonType is appended to the key by string concatenation, so a null season gives the
        // suffix "-null" and is cached apart from every numeric season.
        return scheduleDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                url + "-" + sportType.customKey + "-" + leagueDatacrunchId + "-" + seasonType,
                cacheDuration,
                FlowDataSourceRequest.Type.USE_CACHE,
                {
                    val client = nextGenStatsApi.httpClient
                    // seasonType sits in the fifth buildPath slot, which the other overload leaves
                    // null.
                    val nextGenStatsUrl = nextGenStatsApi.urlProvider.getNextGenStatsUrl(
                        nextGenStatsApi.buildPath(
                            url, sportType, leagueDatacrunchId, null, seasonType, null, null, null,
                            nextGenStatsApi.appLanguage.code, nextGenStatsApi.appLanguage.locale.language
                        )
                    )
                    client.request(nextGenStatsUrl).body<NextGenScheduleResponse>()
                }
            )
        ).mapToValue()
    }

}
