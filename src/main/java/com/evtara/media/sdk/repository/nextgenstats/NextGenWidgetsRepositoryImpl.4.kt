package com.evtara.media.sdk.repository.nextgenstats

import com.evtara.media.sdk.datasource.LeaderboardStandingsDataSource
import com.evtara.media.sdk.datasource.NextGenBettingTournamentOddsDataSource
import com.evtara.media.sdk.datasource.NextGenBioInfoDataSource
import com.evtara.media.sdk.datasource.NextGenComparativeStatsDataSource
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
import com.evtara.media.sdk.model.nextgensports.response.NextGenComparativeStatsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenSoccerCardsResponse
import com.evtara.media.sdk.model.nextgensports.standing.NextGenStanding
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
internal class NextGenWidgetsRepositoryImpl(
    private val nextGenStatsApi: NextGenStatsApi,
    private val substitutionsDataSource: NextGenSubstitutionsResponseDataSource,
    private val eventLocationPlaysModelFactory: EventLocationPlaysModelFactory,
    private val comparativeStatsDataSource: NextGenComparativeStatsDataSource,
    private val teamLeadersDataSource: NextGenTeamLeadersDataSource,
    private val scheduleDataSource: NextGenScheduleDataSource,
    private val previousMatchupsDataSource: NextGenPreviousMatchupsDataSource,
    private val standingsDataSource: NextGenStandingsDataSource,
    private val golfCourseDataSource: NextGenGolfCourseDataSource,
    private val leaderboardStandingsDataSource: LeaderboardStandingsDataSource,
    private val mostProfitableTeamsDataSource: NextGenMostProfitableTeamsDataSource,
    private val bettingTournamentOddsDataSource: NextGenBettingTournamentOddsDataSource,
    private val playerCareerStatsBySeasonDataSource: NextGenPlayerCareerStatsBySeasonResponseDataSource,
    private val playerGameLogDataSource: NextGenPlayerGameLogResponseDataSource,
    private val bioInfoDataSource: NextGenBioInfoDataSource,
    private val playerNewsReportDataSource: NextGenPlayerNewsReportResponseDataSource,
    private val soccerCardsDataSource: NextGenSoccerCardsResponseDataSource,
    private val playerPropsDataSource: NextGenPlayerPropsDataSource,
    private val gameStatusRepository: NextGenGameStatusRepository,
    private val playerStatsDataSource: NextGenPlayerStatsResponseDataSource
) : NextGenWidgetsRepository {
    
    // The cache key joins url, the sport's customKey, the league id and the event id with dashes,
    // so each event of each league gets its own cached card response.
    override fun fetchCards(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<NextGenSoccerCardsResponse, Throwable>> =
        soccerCardsDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                "$url-${sportType.customKey}-$leagueDatacrunchId-$eventId",
                cacheDuration,
                FlowDataSourceRequest.Type.USE_CACHE
            ) {
                // This block runs only when the data source decides a fetch is needed; with
                // USE_CACHE, an unexpired cached value for the same key is returned instead.
                val client = nextGenStatsApi.httpClient
                // buildPath takes its arguments by position, so the four nulls keep the language
                // code and locale language in the last two slots.
                val nextGenStatsUrl = nextGenStatsApi.endpointProvider.getNextGenStatsUrl(
                    nextGenStatsApi.buildPath(
                        url, sportType, leagueDatacrunchId, eventId, null, null, null, null,
                        nextGenStatsApi.language.code, nextGenStatsApi.language.locale.language
                    )
                )
                // A network or deserialization failure throws out of this block rather than
                // returning a partial response.
                client.prepareRequest(nextGenStatsUrl).execute().body<NextGenSoccerCardsResponse>()
            }
        ).mapToValue()    /**
     * Comparative stats widget
     */
    override fun fetchComparativeStats(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<NextGenComparativeStatsResponse, Throwable>> =
        comparativeStatsDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                "$url-${sportType.customKey}-$leagueDatacrunchId-$eventId",
                cacheDuration,
                FlowDataSourceRequest.Type.USE_CACHE
            ) {
                // The request is built the same way as for cards, but results go to a separate
                // data source, so the two share no cache entries even with identical keys.
                val client = nextGenStatsApi.httpClient
                // The event id is passed to the path here, matching its place in the cache key.
                val nextGenStatsUrl = nextGenStatsApi.endpointProvider.getNextGenStatsUrl(
                    nextGenStatsApi.buildPath(
                        url, sportType, leagueDatacrunchId, eventId, null, null, null, null,
                        nextGenStatsApi.language.code, nextGenStatsApi.language.locale.language
                    )
                )
                client.prepareRequest(nextGenStatsUrl).execute().body<NextGenComparativeStatsResponse>()
            }
        ).mapToValue()    /**
     * Get teams division standings
     */
    override fun fetchDivisionStandings(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        competitorId: Int?
    ): Flow<DataState<NextGenStanding, Throwable>> =
        standingsDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                "$url-${sportType.customKey}-$leagueDatacrunchId-$competitorId",
                PLAYER_STATS_CACHE_TTL,
                FlowDataSourceRequest.Type.USE_CACHE
            ) {
                // The key uses PLAYER_STATS_CACHE_TTL rather than cacheDuration, and a null
                // competitorId becomes the text "null" in the key, giving it its own entry.
                val client = nextGenStatsApi.httpClient
                // Only url, sport and league reach the path here; every id slot is null.
                val nextGenStatsUrl = nextGenStatsApi.endpointProvider.getNextGenStatsUrl(
                    nextGenStatsApi.buildPath(
                        url, sportType, leagueDatacrunchId, null, null, null, null, null,
                        nextGenStatsApi.language.code, nextGenStatsApi.language.locale.language
                    )
                )
                // The response is decoded straight into NextGenStanding.
                client.prepareRequest(nextGenStatsUrl).execute().body<NextGenStanding>()
            }
        ).mapToValue()}
