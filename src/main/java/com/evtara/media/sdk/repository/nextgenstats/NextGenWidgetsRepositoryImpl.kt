/*
 * Provides the data for stats and betting widgets. Most methods turn their arguments into a string
 * cache key, wrap an HTTP fetch in an ExpiringExecutableFlowDataSourceRequest, read it through a
 * matching injected data source, and return a Flow of DataState. Inside each fetch lambda,
 * nextGenStatsApi.buildPath makes a path, the API configuration turns it into a full URL, the
 * shared Ktor httpClient sends the request, and the body is decoded into the method's response
 * type. Every request uses FlowDataSourceRequest.Type.USE_CACHE with one of three expiry windows
 * from the companion object. fetchEventPlays maps its response through a model factory, and
 * fetchEventCompetitorMatchUps combines an event flow from the game status repository with the
 * league schedule flow.
 */
package com.evtara.media.sdk.repository.nextgenstats

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.extensions.combineData
import com.evtara.media.sdk.constants.Const
import com.evtara.media.sdk.extensions.safeReplace
import com.dralanor.trikot.datasources.flow.extensions.mapValue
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
import com.evtara.media.sdk.model.datacrunch.response.NextGenScoringSummaryResponse
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.response.EventLocationPlaysModel
import com.evtara.media.sdk.model.nextgensports.response.LeaderboardStandingsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenBettingInfoResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenBettingRecordsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenBettingTournamentOddsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenComparativeStatsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenEventLocationPlaysResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenEventTeamLeadersResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenGolfCourseResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerCareerStatsBySeasonResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerGameLogResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerNewsReportResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerPropsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerStatsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenPreviousMatchupsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenScheduleResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenScoreByPeriodResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenSoccerCardsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenStartingLineupResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenSubstitutionsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamLeadersResponse
import com.evtara.media.sdk.model.nextgensports.response.ProfitableTeam
import com.evtara.media.sdk.model.nextgensports.standing.NextGenStanding
import com.evtara.media.sdk.viewmodel.widgets.shotschart.EventLocationPlaysModelFactory
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

/**
 * Registered with Koin as a single definition, so all injection points share one instance. The
 * class holds no mutable state of its own. Each injected data source serves exactly one fetch
 * method and owns that method's caching. nextGenStatsApi supplies the client, configuration, path
 * builder and language that every fetch lambda uses. gameStatusRepository is used only by
 * fetchEventCompetitorMatchUps.
 */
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

    // Expiry windows passed as the duration of each request, in milliseconds: 5 seconds is 5000, 5
    // minutes is 300000 and 1 minute is 60000.
    companion object {
        /**
         * The 5000 ms window used by most event-level methods, from both schedule overloads and
         * the play-by-play style calls to team leaders and tournament odds.
         */
        private val cacheDuration = 5.seconds.inWholeMilliseconds
        /**
         * The 300000 ms window used by fetchBioInfo, fetchDivisionStandings,
         * fetchPlayerCareerStatsBySeason, fetchPlayerGameLog, fetchPlayerNewsReport and
         * fetchPlayerStats.
         */
        private val PLAYER_STATS_CACHE_TTL = 5.minutes.inWholeMilliseconds
        /**
         * The 60000 ms window used only by fetchMostProfitableTeams.
         */
        private val PROFITABLE_TEAMS_CACHE_TTL = 1.minutes.inWholeMilliseconds
    }

    // League schedule, decoded as a map from string keys to lists of game statuses. The key joins
    // url, the sport's customKey and the league id with dashes: url "s", customKey "k" and league
    // "7" give "s-k-7". fetchEventCompetitorMatchUps calls this overload, so both read the same
    // cache entry for the same arguments.
    override fun fetchSchedule(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String
    ): Flow<DataState<Map<String, List<SealedGameEventStatus.NextGenGameStatus>>, Throwable>> {
        // Read through leagueScheduleDataSource, which the four-argument overload does not use, so
        // the two overloads never share cached values.
        return leagueScheduleDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                url + "-" + sportType.customKey + "-" + leagueDatacrunchId,
                cacheDuration,
                FlowDataSourceRequest.Type.USE_CACHE,
                {
                    // Client, configuration and language are read when the lambda runs, not when
                    // the flow is built, so each fetch uses the language set at that moment.
                    val client = nextGenStatsApi.httpClient
                    // Only url, sport and league fill the path. The five optional slots between
                    // them and the two language values are all null.
                    val nextGenStatsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                        nextGenStatsApi.buildPath(
                            url, sportType, leagueDatacrunchId, null, null, null, null, null,
                            nextGenStatsApi.language.code, nextGenStatsApi.language.locale.language
                        )
                    )
                    // The generic type argument of body picks the deserializer, so the JSON must
                    // match a map of string to lists of game statuses.
                    client.request(nextGenStatsUrl).body<Map<String, List<SealedGameEventStatus.NextGenGameStatus>>>()
                }
            )
        ).mapToValue()
    }

    // Season-specific schedule. seasonType is appended to the key even when null. A null season
    // gives "s-k-7-null", season 2 gives "s-k-7-2", so the two cache apart.
    override fun fetchSchedule(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        seasonType: Int?
    ): Flow<DataState<NextGenScheduleResponse, Throwable>> {
        return scheduleDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                url + "-" + sportType.customKey + "-" + leagueDatacrunchId + "-" + seasonType,
                cacheDuration,
                FlowDataSourceRequest.Type.USE_CACHE,
                {
                    val client = nextGenStatsApi.httpClient
                    // seasonType goes in the fifth slot of buildPath, the same position
                    // fetchTeamLeaders uses for week.
                    val nextGenStatsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                        nextGenStatsApi.buildPath(
                            url, sportType, leagueDatacrunchId, null, seasonType, null, null, null,
                            nextGenStatsApi.language.code, nextGenStatsApi.language.locale.language
                        )
                    )
                    // Decoded as NextGenScheduleResponse rather than the map form the
                    // three-argument overload produces.
                    client.request(nextGenStatsUrl).body<NextGenScheduleResponse>()
                }
            )
        ).mapToValue()
    }



    // At-bat data for one event, cached for 5000 ms under "url-customKey-league-eventId".
    override fun fetchAtBat(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<NextGenAtBatResponse, Throwable>> = atBatDataSource.read(
        ExpiringExecutableFlowDataSourceRequest(
            "$url-${sportType.customKey}-$leagueDatacrunchId-$eventId",
            cacheDuration,
            FlowDataSourceRequest.Type.USE_CACHE
        ) {
            // Captured here so the statement below runs on the same client the API object exposes.
            val client = nextGenStatsApi.httpClient
            // Resolves the full stats URL from the request path and the current locale
            val nextGenStatsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                nextGenStatsApi.buildPath(
                    url, sportType, leagueDatacrunchId, eventId, null, null, null, null,
                    nextGenStatsApi.language.code, nextGenStatsApi.language.locale.language
                )
            )
            // A fresh HttpRequestBuilder that carries only the URL. No headers or method are set
            // here, so anything else comes from the client.
            val builder = HttpRequestBuilder()
            builder.url(nextGenStatsUrl)
            // execute sends the statement, and body decodes the response into
            // NextGenAtBatResponse.
            HttpStatement(builder, client).execute().body<NextGenAtBatResponse>()
        }
    ).mapToValue()

    // Betting info for one event. The key has the same shape as fetchAtBat's key, but a separate
    // data source holds it, so equal keys do not clash.
    override fun fetchBettingInfo(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Flow<DataState<NextGenBettingInfoResponse, Throwable>> {
        return bettingInfoDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                "$url-${sportType.customKey}-$leagueDatacrunchId-$eventId",
                cacheDuration,
                FlowDataSourceRequest.Type.USE_CACHE,
            ) {
                // The client is read inside the lambda, so it is resolved again on each fetch the
                // data source triggers.
                val client = nextGenStatsApi.httpClient
                // eventId fills the fourth slot of buildPath. The season, filter, category and
                // following slots stay null.
                val nextGenStatsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                    nextGenStatsApi.buildPath(
                        url, sportType, leagueDatacrunchId, eventId, null, null, null, null,
                        nextGenStatsApi.language.code, nextGenStatsApi.language.locale.language,
                    )
                )
                // The builder carries only the URL, as in fetchAtBat.
                val builder = HttpRequestBuilder()
                builder.url(nextGenStatsUrl)
                // The response is decoded straight into NextGenBettingInfoResponse with no further
                // mapping before mapToValue.
                HttpStatement(builder, client).execute().body<NextGenBettingInfoResponse>()
            },
        ).mapToValue()
    }

    // Betting records for one event. Key, expiry and path are built exactly as in
    // fetchBettingInfo, and only the data source and decoded type differ.
    override fun fetchBettingRecords(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Flow<DataState<NextGenBettingRecordsResponse, Throwable>> {
        return bettingRecordsDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                "$url-${sportType.customKey}-$leagueDatacrunchId-$eventId",
                cacheDuration,
                FlowDataSourceRequest.Type.USE_CACHE,
            ) {
                // The client is read from nextGenStatsApi each time the fetch runs.
                val client = nextGenStatsApi.httpClient
                val nextGenStatsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                    nextGenStatsApi.buildPath(
                        url, sportType, leagueDatacrunchId, eventId, null, null, null, null,
                        nextGenStatsApi.language.code, nextGenStatsApi.language.locale.language,
                    )
                )
                // The request is built by hand with an HttpRequestBuilder that carries only the
                // URL.
                val builder = HttpRequestBuilder()
                builder.url(nextGenStatsUrl)
                // Decoded as NextGenBettingRecordsResponse.
                HttpStatement(builder, client).execute().body<NextGenBettingRecordsResponse>()
            },
        ).mapToValue()
    }

    // Player bio as a string map, kept for 300000 ms. The key is built from optionalId, not
    // eventId. A null optionalId gives a key ending in "-null", so all null calls for one url,
    // sport and league share an entry.
    override fun fetchBioInfo(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        optionalId: Int?
    ): Flow<DataState<Map<String, String>, Throwable>> {
        // Uses the five-minute window, unlike the event-level methods around it.
        return bioInfoDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                "$url-${sportType.customKey}-$leagueDatacrunchId-$optionalId",
                PLAYER_STATS_CACHE_TTL,
                FlowDataSourceRequest.Type.USE_CACHE,
            ) {
                // The client is read when the fetch runs, not when the flow is created.
                val client = nextGenStatsApi.httpClient
                // The event id is not part of this request; the optional id goes in the player slot
                val nextGenStatsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                    nextGenStatsApi.buildPath(
                        url, sportType, leagueDatacrunchId, null, null, optionalId, null, null,
                        nextGenStatsApi.language.code, nextGenStatsApi.language.locale.language,
                    )
                )
                // The builder holds only the URL.
                val builder = HttpRequestBuilder()
                builder.url(nextGenStatsUrl)
                // Decodes to a map whose values may be null, then drops those entries. {"height":
                // "6-2", "team": null} becomes {"height": "6-2"}, which matches the non-null
                // Map<String, String> the method declares.
                HttpStatement(builder, client).execute().body<Map<String, String?>>().mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
            },
        ).mapToValue()
    }

    
    // Disciplinary card data for one event, keyed by url, sport, league and event, with the 5000
    // ms window.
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
                // The client is taken from the API object at fetch time.
                val client = nextGenStatsApi.httpClient
                // eventId is in the fourth slot, and the other optional slots are null.
                val nextGenStatsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                    nextGenStatsApi.buildPath(
                        url, sportType, leagueDatacrunchId, eventId, null, null, null, null,
                        nextGenStatsApi.language.code, nextGenStatsApi.language.locale.language
                    )
                )
                // prepareRequest builds an HttpStatement, execute sends it, and body decodes into
                // NextGenSoccerCardsResponse.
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
                // Same key shape, expiry and path arguments as fetchCards. Only the data source
                // and response type differ.
                val client = nextGenStatsApi.httpClient
                val nextGenStatsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                    nextGenStatsApi.buildPath(
                        url, sportType, leagueDatacrunchId, eventId, null, null, null, null,
                        nextGenStatsApi.language.code, nextGenStatsApi.language.locale.language
                    )
                )
                // Sent through prepareRequest and execute, and the body is decoded into
                // NextGenComparativeStatsResponse.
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
                // Division standings, kept in standingsDataSource for 300000 ms. The key ends in
                // the competitor id, or "null" when none is given.
                val client = nextGenStatsApi.httpClient
                // The path carries only url, sport and league. All five optional slots are null.
                val nextGenStatsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                    nextGenStatsApi.buildPath(
                        url, sportType, leagueDatacrunchId, null, null, null, null, null,
                        nextGenStatsApi.language.code, nextGenStatsApi.language.locale.language
                    )
                )
                // Decoded into NextGenStanding.
                client.prepareRequest(nextGenStatsUrl).execute().body<NextGenStanding>()
            }
        ).mapToValue()

    // Emits a list of game statuses built from two sources: the single event from
    // gameStatusRepository and the three-argument league schedule.
    override fun fetchEventCompetitorMatchUps(
        eventId: String,
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String
    ): Flow<DataState<List<SealedGameEventStatus.NextGenGameStatus>, Throwable>> {

        // Obtained from the repository for this sport, league and event. How that flow caches is
        // up to the repository.
        val currentEvent = gameStatusRepository.getEvent(sportType, leagueDatacrunchId, eventId)
        // The three-argument fetchSchedule, whose key ignores eventId, so matchup lookups for
        // different events in one league share the schedule cache entry.
        val scheduleFlow = fetchSchedule(url, sportType, leagueDatacrunchId)
        // combineData merges the two DataState flows, and EventCompetitorMatchUpsLambda turns
        // their values into the resulting list.
        return combineData(currentEvent, scheduleFlow, EventCompetitorMatchUpsLambda())
    }

    // Shot or play locations for one event. Unlike most methods here, the raw response is cached,
    // and the mapping into EventLocationPlaysModel happens on each emission after the read.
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
                // The client is read from the API object when the data source runs the fetch.
                val client = nextGenStatsApi.httpClient
                // Path built with eventId in the fourth slot and the other optional slots null.
                val nextGenStatsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                    nextGenStatsApi.buildPath(
                        url, sportType, leagueDatacrunchId, eventId, null, null, null, null,
                        nextGenStatsApi.language.code, nextGenStatsApi.language.locale.language
                    )
                )
                val builder = HttpRequestBuilder()
                builder.url(nextGenStatsUrl)
                // The decoded NextGenEventLocationPlaysResponse is what the data source stores.
                // The mapValue step below passes the read result's value to the factory, so the
                // cache never holds the built model.
                HttpStatement(builder, client).execute().body<NextGenEventLocationPlaysResponse>()
            }
        ).mapValue { destination ->
            eventLocationPlaysModelFactory.createModel(destination.value)
        }

    // Team leaders for a single event, cached 5000 ms under url, sport, league and eventId joined
    // by dashes.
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
                // The client is obtained at fetch time.
                val client = nextGenStatsApi.httpClient
                val nextGenStatsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                    nextGenStatsApi.buildPath(
                        url, sportType, leagueDatacrunchId, eventId, null, null, null, null,
                        nextGenStatsApi.language.code, nextGenStatsApi.language.locale.language
                    )
                )
                // A manual HttpRequestBuilder with only the URL set.
                val builder = HttpRequestBuilder()
                builder.url(nextGenStatsUrl)
                // Decoded into NextGenEventTeamLeadersResponse.
                HttpStatement(builder, client).execute().body<NextGenEventTeamLeadersResponse>()
            }
        ).mapToValue()

    // Leaderboard standings for an event, with the 5000 ms window.
    override fun fetchLeaderboardStandings(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Flow<DataState<LeaderboardStandingsResponse, Throwable>> {
        return leaderboardStandingsDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                "$url-${sportType.customKey}-$leagueDatacrunchId-$eventId",
                cacheDuration,
                FlowDataSourceRequest.Type.USE_CACHE,
            ) {
                // The client is read from nextGenStatsApi inside the fetch.
                val client = nextGenStatsApi.httpClient
                // The arguments are laid out one per line but match the usual event call: eventId
                // fourth, four nulls, then the language code and the locale's language.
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
                // Sent with prepareRequest and execute and decoded into
                // LeaderboardStandingsResponse.
                client.prepareRequest(nextGenStatsUrl).execute().body<LeaderboardStandingsResponse>()
            },
        ).mapToValue()
    }

    // Course data for one event, cached like fetchLeaderboardStandings but in
    // golfCourseDataSource.
    override fun fetchGolfCourse(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<NextGenGolfCourseResponse, Throwable>> {
        return golfCourseDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                "$url-${sportType.customKey}-$leagueDatacrunchId-$eventId",
                cacheDuration,
                FlowDataSourceRequest.Type.USE_CACHE,
            ) {
                // The client is read when the fetch runs.
                val client = nextGenStatsApi.httpClient
                // Same argument layout as the leaderboard request: eventId fourth, four nulls,
                // then the two language values.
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
                // Decoded into NextGenGolfCourseResponse.
                client.prepareRequest(nextGenStatsUrl).execute().body<NextGenGolfCourseResponse>()
            },
        ).mapToValue()
    }

    // List of teams for the given category and wager type, cached 60000 ms.
    override fun fetchMostProfitableTeams(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        category: String,
        wagerType: String
    ): Flow<DataState<List<ProfitableTeam>, Throwable>> {
        // Includes category and wagerType, so each combination has its own entry. url "s",
        // customKey "k", league "7", event "e", category "ats", wager "ml" give "s-k-7-e-ats-ml".
        val key = "$url-${sportType.customKey}-${leagueDatacrunchId}-${eventId}-${category}-${wagerType}"
        // PROFITABLE_TEAMS_CACHE_TTL sets a one-minute window here, shorter than the player
        // windows and longer than the event ones.
        return mostProfitableTeamsDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                key,
                PROFITABLE_TEAMS_CACHE_TTL,
                FlowDataSourceRequest.Type.USE_CACHE
            ) {
                // Local alias so the lambda reads the API property once by this name.
                val api = nextGenStatsApi
                val client = api.httpClient
                // category goes in the seventh slot of buildPath. wagerType has no slot, so
                // safeReplace is applied to the built path with Const.NEXT_GEN_BETTING_WAGER_TYPE
                // and wagerType before the path becomes a full URL.
                val nextGenStatsUrl = api.configuration.getNextGenStatsUrl(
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
                    ).safeReplace(Const.NEXT_GEN_BETTING_WAGER_TYPE, wagerType)
                )
                // Decoded directly as a list of ProfitableTeam.
                client.request(nextGenStatsUrl).body<List<ProfitableTeam>>()
            }
        ).mapToValue()
    }

    // Career stats grouped by season, with the 300000 ms window.
    override fun fetchPlayerCareerStatsBySeason(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        season: Int?
    ): Flow<DataState<NextGenPlayerCareerStatsBySeasonResponse, Throwable>> {
        // The event id is part of neither the cache key nor the request.
        val key = "$url-${sportType.customKey}-${leagueDatacrunchId}-${season}"
        // A null season gives a key ending in "-null", one shared entry for all such calls with
        // the same url, sport and league.
        return playerCareerStatsBySeasonDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                key,
                PLAYER_STATS_CACHE_TTL,
                FlowDataSourceRequest.Type.USE_CACHE
            ) {
                val api = nextGenStatsApi
                val client = api.httpClient
                // season goes in the sixth slot, the same position the filter ids use in the other
                // player methods.
                val nextGenStatsUrl = api.configuration.getNextGenStatsUrl(
                    api.buildPath(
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
                // Sent with request and decoded into NextGenPlayerCareerStatsBySeasonResponse.
                client.request(nextGenStatsUrl).body<NextGenPlayerCareerStatsBySeasonResponse>()
            }
        ).mapToValue()
    }

    // Player game log, keyed by url, sport, league and filterId for 300000 ms.
    @OptIn(ExperimentalTime::class)
    override fun fetchPlayerGameLog(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        filterId: Int?
    ): Flow<DataState<NextGenPlayerGameLogResponse, Throwable>> {
        // The request is built first with named arguments and then handed to the data source. Key,
        // duration and type mean the same as the positional arguments elsewhere.
        val dataSourceRequest = ExpiringExecutableFlowDataSourceRequest(
            key = "$url-${sportType.customKey}-${leagueDatacrunchId}-$filterId",
            duration = PLAYER_STATS_CACHE_TTL,
            type = FlowDataSourceRequest.Type.USE_CACHE,
        ) {
            // The API object is aliased and read when the fetch runs.
            val api = nextGenStatsApi
            val client = api.httpClient
            // filterId goes in the sixth slot, and eventId and the other optional slots are null.
            val nextGenStatsUrl = api.configuration.getNextGenStatsUrl(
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
            // Decoded into NextGenPlayerGameLogResponse.
            client.request(nextGenStatsUrl).body<NextGenPlayerGameLogResponse>()
        }

        // mapToValue turns the data source's read into the declared Flow of DataState.
        return playerGameLogDataSource.read(dataSourceRequest).mapToValue()
    }

    // Player news, built the same way as fetchPlayerGameLog, including its key shape and
    // five-minute window.
    @OptIn(ExperimentalTime::class)
    override fun fetchPlayerNewsReport(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        filterId: Int?
    ): Flow<DataState<NextGenPlayerNewsReportResponse, Throwable>> {
        // Key "s-k-7-42" for filterId 42, or "s-k-7-null" when no filter is given.
        val dataSourceRequest = ExpiringExecutableFlowDataSourceRequest(
            key = "$url-${sportType.customKey}-${leagueDatacrunchId}-$filterId",
            duration = PLAYER_STATS_CACHE_TTL,
            type = FlowDataSourceRequest.Type.USE_CACHE,
        ) {
            // The client and configuration come from the API object at fetch time.
            val api = nextGenStatsApi
            val client = api.httpClient
            val nextGenStatsUrl = api.configuration.getNextGenStatsUrl(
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
            // Decoded into NextGenPlayerNewsReportResponse.
            client.request(nextGenStatsUrl).body<NextGenPlayerNewsReportResponse>()
        }

        // Read through playerNewsReportDataSource, so the key above does not collide with the same
        // key in the game log source.
        return playerNewsReportDataSource.read(dataSourceRequest).mapToValue()
    }

    // Player props for one event and category, with the 5000 ms window.
    @OptIn(ExperimentalTime::class)
    override fun fetchPlayerProps(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        category: String
    ): Flow<DataState<NextGenPlayerPropsResponse, Throwable>> {
        // category is appended after eventId, so "s-k-7-e-points" and "s-k-7-e-assists" are cached
        // separately.
        val dataSourceRequest = ExpiringExecutableFlowDataSourceRequest(
            key = "$url-${sportType.customKey}-$leagueDatacrunchId-$eventId-$category",
            duration = cacheDuration,
            type = FlowDataSourceRequest.Type.USE_CACHE,
        ) {
            // The API object is aliased and read when the fetch runs.
            val api = nextGenStatsApi
            val client = api.httpClient
            // category goes in the seventh slot, as in fetchMostProfitableTeams, but no wager type
            // replacement follows.
            val nextGenStatsUrl = api.configuration.getNextGenStatsUrl(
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
            // Decoded into NextGenPlayerPropsResponse.
            client.request(nextGenStatsUrl).body<NextGenPlayerPropsResponse>()
        }

        // The prepared request is read through playerPropsDataSource and mapped with mapToValue.
        return playerPropsDataSource.read(dataSourceRequest).mapToValue()
    }


    // Player statistics keyed by filterId, kept for 300000 ms.
    override fun fetchPlayerStats(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        filterId: Int?
    ): Flow<DataState<NextGenPlayerStatsResponse, Throwable>> =
        playerStatsDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                "$url-${sportType.customKey}-$leagueDatacrunchId-$filterId",
                PLAYER_STATS_CACHE_TTL,
                FlowDataSourceRequest.Type.USE_CACHE
            ) {
                // The client is read inside the fetch.
                val client = nextGenStatsApi.httpClient
                // filterId is in the sixth slot, with no event id.
                val nextGenStatsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                    nextGenStatsApi.buildPath(
                        url, sportType, leagueDatacrunchId, null, null, filterId, null, null,
                        nextGenStatsApi.language.code,
                        nextGenStatsApi.language.locale.language
                    )
                )
                // Decoded into NextGenPlayerStatsResponse.
                client.request(nextGenStatsUrl).body<NextGenPlayerStatsResponse>()
            }
        ).mapToValue()

    // Earlier meetings tied to one event, with the 5000 ms window.
    override fun fetchPreviousMatchups(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<NextGenPreviousMatchupsResponse, Throwable>> =
        previousMatchupsDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                "$url-${sportType.customKey}-$leagueDatacrunchId-$eventId",
                cacheDuration,
                FlowDataSourceRequest.Type.USE_CACHE
            ) {
                // The client is read from nextGenStatsApi when the fetch runs.
                val client = nextGenStatsApi.httpClient
                // Standard event path: eventId fourth and four nulls.
                val nextGenStatsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                    nextGenStatsApi.buildPath(
                        url, sportType, leagueDatacrunchId, eventId, null, null, null, null,
                        nextGenStatsApi.language.code,
                        nextGenStatsApi.language.locale.language
                    )
                )
                // Decoded into NextGenPreviousMatchupsResponse.
                client.request(nextGenStatsUrl).body<NextGenPreviousMatchupsResponse>()
            }
        ).mapToValue()

    // Score broken down by period for one event, cached 5000 ms.
    override fun fetchScoreByPeriod(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<NextGenScoreByPeriodResponse, Throwable>> =
        scoreByPeriodDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                "$url-${sportType.customKey}-$leagueDatacrunchId-$eventId",
                cacheDuration,
                FlowDataSourceRequest.Type.USE_CACHE
            ) {
                // The client is read at fetch time.
                val client = nextGenStatsApi.httpClient
                // Same event path layout as the other single-event methods.
                val nextGenStatsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                    nextGenStatsApi.buildPath(
                        url, sportType, leagueDatacrunchId, eventId, null, null, null, null,
                        nextGenStatsApi.language.code,
                        nextGenStatsApi.language.locale.language
                    )
                )
                // Decoded into NextGenScoreByPeriodResponse.
                client.request(nextGenStatsUrl).body<NextGenScoreByPeriodResponse>()
            }
        ).mapToValue()

    // Scoring summary for one event, with the 5000 ms window.
    override fun fetchScoringSummary(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<NextGenScoringSummaryResponse, Throwable>> {
        return scoringSummaryDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                "$url-${sportType.customKey}-$leagueDatacrunchId-$eventId",
                cacheDuration,
                FlowDataSourceRequest.Type.USE_CACHE
            ) {
                // The URL is resolved inline, and the client is read directly on the request line
                // below, not stored first.
                val statsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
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
                        nextGenStatsApi.language.locale.language
                    )
                )
                // Decoded into NextGenScoringSummaryResponse.
                nextGenStatsApi.httpClient.request(statsUrl).body<NextGenScoringSummaryResponse>()
            }
        ).mapToValue()
    }

    // Starting lineup for one event, built exactly like fetchScoringSummary apart from its data
    // source and type.
    override fun fetchStartingLineup(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<NextGenStartingLineupResponse, Throwable>> {
        return startingLineupDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                "$url-${sportType.customKey}-$leagueDatacrunchId-$eventId",
                cacheDuration,
                FlowDataSourceRequest.Type.USE_CACHE
            ) {
                // eventId fourth, four null slots, then the language code and locale language.
                val statsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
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
                        nextGenStatsApi.language.locale.language
                    )
                )
                // Decoded into NextGenStartingLineupResponse.
                nextGenStatsApi.httpClient.request(statsUrl).body<NextGenStartingLineupResponse>()
            }
        ).mapToValue()
    }

    // Substitutions for one event, with the 5000 ms window.
    override fun fetchSubstitutions(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Flow<DataState<NextGenSubstitutionsResponse, Throwable>> {
        return substitutionsDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                "$url-${sportType.customKey}-$leagueDatacrunchId-$eventId",
                cacheDuration,
                FlowDataSourceRequest.Type.USE_CACHE
            ) {
                // Same path layout as the lineup and scoring summary requests.
                val statsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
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
                        nextGenStatsApi.language.locale.language
                    )
                )
                // Decoded into NextGenSubstitutionsResponse.
                nextGenStatsApi.httpClient.request(statsUrl).body<NextGenSubstitutionsResponse>()
            }
        ).mapToValue()
    }


    // League team leaders for a week, with no event id.
    override fun fetchTeamLeaders(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        week: Int?,
    ): Flow<DataState<NextGenTeamLeadersResponse, Throwable>> {
        // A null week gives a key ending in "-null", separate from entries for week 1, 2 and so
        // on.
        val id = "$url-${sportType.customKey}-$leagueDatacrunchId-$week"
        // The fetch block is passed as the fourth positional argument, not as a trailing lambda.
        // It behaves the same way.
        val request = ExpiringExecutableFlowDataSourceRequest(
            id,
            cacheDuration,
            FlowDataSourceRequest.Type.USE_CACHE,
            {
                val client = nextGenStatsApi.httpClient
                // week goes in the fifth slot, where the schedule overload puts seasonType.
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
                // The declared type of response is what tells body which type to decode into.
                val response: NextGenTeamLeadersResponse = client.request(nextGenStatsUrl).body()
                response
            }
        )
        // The request is read through teamLeadersDataSource and mapped with mapToValue.
        return teamLeadersDataSource.read(request).mapToValue()
    }

    // Tournament odds for one event, with the 5000 ms window.
    override fun fetchTournamentOdds(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Flow<DataState<NextGenBettingTournamentOddsResponse, Throwable>> {
        // Key "s-k-7-e" for url "s", customKey "k", league "7" and event "e".
        val id = "$url-${sportType.customKey}-$leagueDatacrunchId-$eventId"
        val request = ExpiringExecutableFlowDataSourceRequest(
            id,
            cacheDuration,
            FlowDataSourceRequest.Type.USE_CACHE,
            {
                // The client is read when the fetch runs.
                val client = nextGenStatsApi.httpClient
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
                // The explicit type on response drives decoding into
                // NextGenBettingTournamentOddsResponse.
                val response: NextGenBettingTournamentOddsResponse =
                    client.request(nextGenStatsUrl).body()
                response
            }
        )
        // Read through bettingTournamentOddsDataSource and mapped with mapToValue.
        return bettingTournamentOddsDataSource.read(request).mapToValue()
    }
}
