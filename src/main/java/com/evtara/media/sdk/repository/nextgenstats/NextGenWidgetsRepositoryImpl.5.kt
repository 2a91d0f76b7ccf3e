package com.evtara.media.sdk.repository.nextgenstats

import com.evtara.media.sdk.datasource.LeaderboardStandingsDataSource
import com.evtara.media.sdk.datasource.NextGenBettingTournamentOddsDataSource
import com.evtara.media.sdk.datasource.NextGenBioInfoDataSource
import com.evtara.media.sdk.datasource.NextGenEventLocationPlaysResponseDataSource
import com.evtara.media.sdk.datasource.NextGenEventTeamLeadersDataSource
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
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.response.EventLocationPlaysModel
import com.evtara.media.sdk.model.nextgensports.response.NextGenEventLocationPlaysResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenEventTeamLeadersResponse
import com.evtara.media.sdk.viewmodel.widgets.shotschart.EventLocationPlaysModelFactory
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.extensions.combineData
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

/**
 * Koin keeps one instance, so every caller shares the same data sources and their caches.
 */
@Single
@Instrumented
class NextGenWidgetsRepositoryImpl(
    private val eventLocationPlaysModelFactory: EventLocationPlaysModelFactory,
    private val nextGenStatsApi: NextGenStatsApi,
    private val gameStatusRepository: NextGenGameStatusRepository,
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
    private val eventLocationPlaysDataSource: NextGenEventLocationPlaysResponseDataSource
) : NextGenWidgetsRepository {

    override fun fetchEventCompetitorMatchUps(
        eventId: String,
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String
    ): Flow<DataState<List<SealedGameEventStatus.NextGenGameStatus>, Throwable>> {

        // The match-ups need both the live status of this event and the league schedule;
        // combineData merges the two flows and hands both values to EventCompetitorMatchUpsLambda.
        val currentEvent = gameStatusRepository.getEvent(sportType, leagueDatacrunchId, eventId)
        val scheduleFlow = fetchSchedule(url, sportType, leagueDatacrunchId)
        return combineData(currentEvent, scheduleFlow, EventCompetitorMatchUpsLambda())
    }

    override fun fetchEventPlays(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<EventLocationPlaysModel, Throwable>> =
        eventLocationPlaysDataSource.read(
            // Cached per url, sport, league and event; fetched from the stats API when needed.
            ExpiringExecutableFlowDataSourceRequest(
                url + "-" + sportType.customKey + "-" + leagueDatacrunchId + "-" + eventId,
                cacheDuration,
                FlowDataSourceRequest.Type.USE_CACHE
            ) {
                // The key joins url, sport custom key, league id and event id with "-"; url
                // "plays", key "nhl", league "12", event "34" gives "plays-nhl-12-34". Any input
                // that changes the response must be part of this key, or one event would be served
                // another's cached data.
                val client = nextGenStatsApi.httpClient
                // The four nulls leave the optional path parts of buildPath unset; only the
                // language code and locale language are added, so results for another language go
                // to the same cache key.
                val nextGenStatsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                    nextGenStatsApi.buildPath(
                        url, sportType, leagueDatacrunchId, eventId, null, null, null, null,
                        nextGenStatsApi.language.code, nextGenStatsApi.language.locale.language
                    )
                )
                val builder = HttpRequestBuilder()
                builder.url(nextGenStatsUrl)
                // The raw response is turned into the widget model through the factory only after
                // caching, so the data source stores the response and the model is rebuilt on each
                // emission.
                HttpStatement(builder, client).execute().body<NextGenEventLocationPlaysResponse>()
            }
        ).mapValue { destination ->
            eventLocationPlaysModelFactory.createModel(destination.value)
        }

    // Unlike fetchEventPlays, the response is returned as is, with no model factory step.
    override fun fetchEventTeamLeaders(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<NextGenEventTeamLeadersResponse, Throwable>> =
        eventTeamLeadersDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                url + "-" + sportType.customKey + "-" + leagueDatacrunchId + "-" + eventId,
                cacheDuration,
                FlowDataSourceRequest.Type.USE_CACHE
            ) {
                // Same key format and cache duration as fetchEventPlays, but in a separate data
                // source with its own response type.
                val client = nextGenStatsApi.httpClient
                val nextGenStatsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                    nextGenStatsApi.buildPath(
                        url, sportType, leagueDatacrunchId, eventId, null, null, null, null,
                        nextGenStatsApi.language.code, nextGenStatsApi.language.locale.language
                    )
                )
                val builder = HttpRequestBuilder()
                builder.url(nextGenStatsUrl)
                HttpStatement(builder, client).execute().body<NextGenEventTeamLeadersResponse>()
            }
        ).mapToValue()


    companion object {
        // One duration for every expiring request here; changing it changes how long both plays
        // and team leaders stay cached.
        private val cacheDuration: Long
    }
}
