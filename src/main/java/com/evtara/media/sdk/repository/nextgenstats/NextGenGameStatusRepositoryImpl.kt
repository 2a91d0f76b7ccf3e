/*
 * Serves next-gen sports stats through cached, expiring requests, one data source per result type.
 * Each method builds a string cache key from its arguments and wraps the matching API call in an
 * ExpiringExecutableFlowDataSourceRequest of type USE_CACHE. All eight requests share the
 * five-second timeToLive. The request goes to that result type's data source, and the flow from
 * read is passed through mapToValue to give the declared DataState flow. Player stats and timeline
 * do not call a ready-made fetch method: they build the URL and run the Ktor request inside
 * executeBlock.
 */
package com.evtara.media.sdk.repository.nextgenstats

import com.evtara.media.sdk.datasource.GameStatusMultiEventsNextGenEntityDataSource
import com.evtara.media.sdk.datasource.GameStatusNextGenEntityDataSource
import com.evtara.media.sdk.datasource.GameStatusNextGenTournamentEntityDataSource
import com.evtara.media.sdk.datasource.NextGenEventPlayerStatsDataSource
import com.evtara.media.sdk.datasource.NextGenEventTimelineDataSource
import com.evtara.media.sdk.datasource.NextGenRacingTournamentDataSource
import com.evtara.media.sdk.datasource.NextGenScheduleLeagueSeasonDataSource
import com.evtara.media.sdk.datasource.NextGenTournamentStatusDataSource
import com.evtara.media.sdk.datasource.mapToValue
import com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.NextGenEventPlayerStats
import com.evtara.media.sdk.model.nextgensports.NextGenRacingTournamentCompetitor
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.response.NextGenEventTimelineResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenScheduleV2Response
import com.evtara.media.sdk.model.nextgensports.response.NextGenTournamentStatus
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

@Single
@Instrumented
internal class NextGenGameStatusRepositoryImpl(
    private val nextGenStatsApi: NextGenStatsApi,
    private val gameStatusNextGenEntityDataSource: GameStatusNextGenEntityDataSource,
    private val gameStatusMultiEventsNextGenEntityDataSource: GameStatusMultiEventsNextGenEntityDataSource,
    private val gameStatusNextGenTournamentEntityDataSource: GameStatusNextGenTournamentEntityDataSource,
    private val racingTournamentEntityDataSource: NextGenRacingTournamentDataSource,
    private val eventPlayerStatsDataSource: NextGenEventPlayerStatsDataSource,
    private val scheduleLeagueSeasonDataSource: NextGenScheduleLeagueSeasonDataSource,
    private val tournamentStatusDataSource: NextGenTournamentStatusDataSource,
    private val eventTimelineDataSource: NextGenEventTimelineDataSource
) : NextGenGameStatusRepository {
    /**
     * Returns a flow for one game's status; the network runs only inside executeBlock, when the
     * data source executes the request.
     */
    override fun getEvent(
        sport: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        count: Int?
    ): Flow<DataState<SealedGameEventStatus.NextGenGameStatus, Throwable>> {
        // Count is part of the key as written, so a null count ends the key in "-null" and is
        // cached apart from any numeric count; for eventId "42" and count 5 the key ends "-42-5".
        val key = "${sport.customKey}-$leagueDatacrunchId-$eventId-$count"
        // duration is in milliseconds, as the inline note states, so an entry made from this
        // request is given a five-second lifetime.
        val request = ExpiringExecutableFlowDataSourceRequest(
            key = key,
            duration = timeToLive, // Time to live in milliseconds
            type = FlowDataSourceRequest.Type.USE_CACHE,
            executeBlock = { nextGenStatsApi.fetchEvent(sport, leagueDatacrunchId, eventId, count) }
        )

        return gameStatusNextGenEntityDataSource.read(request).mapToValue()
    }

    /**
     * Fetches several games in one call and caches the list as a single entry rather than per
     * event.
     */
    override fun getEvents(
        sport: Sport,
        leagueDatacrunchId: String,
        eventIds: String,
        count: Int
    ): Flow<DataState<List<SealedGameEventStatus.NextGenGameStatus>, Throwable>> {
        // eventIds is used verbatim, so two strings naming the same events in a different order or
        // format produce different keys and separate fetches.
        val key = "${sport.customKey}-$leagueDatacrunchId-$eventIds-$count"
        val request = ExpiringExecutableFlowDataSourceRequest(
            key = key,
            duration = timeToLive,
            type = FlowDataSourceRequest.Type.USE_CACHE,
            executeBlock = { nextGenStatsApi.fetchEvents(sport, leagueDatacrunchId, eventIds, count) }
        )

        return gameStatusMultiEventsNextGenEntityDataSource.read(request).mapToValue()
    }

    /**
     * Tournament status goes through its own data source, separate from the single-game source
     * used by getEvent.
     */
    override fun getTournament(
        sport: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        language: String?,
        count: Int?
    ): Flow<DataState<SealedGameEventStatus.NextGenTournament, Throwable>> {
        val request = ExpiringExecutableFlowDataSourceRequest(
            key = "${sport.customKey}-$leagueDatacrunchId-$eventId-$count",
            duration = timeToLive,
            type = FlowDataSourceRequest.Type.USE_CACHE,
            executeBlock = {
                nextGenStatsApi.fetchTournament(sport, leagueDatacrunchId, eventId, language, count)
            }
        )

        return gameStatusNextGenTournamentEntityDataSource.read(request).mapToValue()
    }

    /**
     * Racing takes no Sport argument; the key is prefixed with Sport.RACING's customKey instead.
     */
    override fun getRacingTournament(
        leagueDatacrunchId: String,
        eventId: String,
        statType: String,
        language: String?,
        count: Int?
    ): Flow<DataState<List<NextGenRacingTournamentCompetitor>, Throwable>> {
        val request = ExpiringExecutableFlowDataSourceRequest(
            key = "${Sport.RACING.customKey}-$leagueDatacrunchId-$eventId-$statType-$count",
            duration = timeToLive,
            type = FlowDataSourceRequest.Type.USE_CACHE,
            executeBlock = {
                nextGenStatsApi.fetchRacingTournament(leagueDatacrunchId, eventId, statType, language, count)
            }
        )

        return racingTournamentEntityDataSource.read(request).mapToValue()
    }

    /**
     * The url argument is a path pattern handed to buildPath, not a finished address.
     */
    override fun getEventPlayerStats(
        url: String,
        sport: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<NextGenEventPlayerStats, Throwable>> {
        val request = ExpiringExecutableFlowDataSourceRequest(
            key = "$url-${sport.customKey}-$leagueDatacrunchId-$eventId",
            duration = timeToLive,
            type = FlowDataSourceRequest.Type.USE_CACHE,
            executeBlock = {
                val client = nextGenStatsApi.httpClient
                val nextGenStatsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                    nextGenStatsApi.buildPath(
                        url, sport, leagueDatacrunchId, eventId, null, null, null, null,
                        nextGenStatsApi.language.code, nextGenStatsApi.language.locale.language
                    )
                )
                val builder = HttpRequestBuilder()
                builder.url(nextGenStatsUrl)
                HttpStatement(builder, client).execute().body<NextGenEventPlayerStats>()
            }
        )

        return eventPlayerStatsDataSource.read(request).mapToValue()
    }

    /**
     * The schedule is keyed only by sport and league, so a cached entry covers the whole season
     * list for that league.
     */
    override fun getScheduleLeagueSeason(
        sport: Sport,
        leagueDatacrunchId: String,
    ): Flow<DataState<List<NextGenScheduleV2Response>, Throwable>> {
        val request = ExpiringExecutableFlowDataSourceRequest(
            key = "${sport.customKey}-$leagueDatacrunchId",
            duration = timeToLive,
            type = FlowDataSourceRequest.Type.USE_CACHE,
            executeBlock = {
                nextGenStatsApi.fetchScheduleLeagueSeason(sport, leagueDatacrunchId)
            }
        )

        return scheduleLeagueSeasonDataSource.read(request).mapToValue()
    }

    /**
     * The key has the same sport-league-event shape as getEvent minus the count suffix; entries
     * are held by a different data source.
     */
    override fun getTournamentStatus(
        sport: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Flow<DataState<NextGenTournamentStatus, Throwable>> {
        val request = ExpiringExecutableFlowDataSourceRequest(
            key = "${sport.customKey}-$leagueDatacrunchId-$eventId",
            duration = timeToLive,
            type = FlowDataSourceRequest.Type.USE_CACHE,
            executeBlock = {
                nextGenStatsApi.fetchTournamentStatus(sport, leagueDatacrunchId, eventId)
            }
        )

        return tournamentStatusDataSource.read(request).mapToValue()
    }

    /**
     * Follows the same steps as getEventPlayerStats: the key is prefixed with the url, and the URL
     * is built in place. Only the data source and the NextGenEventTimelineResponse body type
     * differ.
     */
    override fun fetchEventTimeline(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<NextGenEventTimelineResponse, Throwable>> {
        val request = ExpiringExecutableFlowDataSourceRequest(
            key = "$url-${sportType.customKey}-$leagueDatacrunchId-$eventId",
            duration = timeToLive,
            type = FlowDataSourceRequest.Type.USE_CACHE,
            executeBlock = {
                val client = nextGenStatsApi.httpClient
                val nextGenStatsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                    nextGenStatsApi.buildPath(
                        url, sportType, leagueDatacrunchId, eventId, null, null, null, null,
                        nextGenStatsApi.language.code, nextGenStatsApi.language.locale.language
                    )
                )
                val builder = HttpRequestBuilder()
                builder.url(nextGenStatsUrl)
                HttpStatement(builder, client).execute().body<NextGenEventTimelineResponse>()
            }
        )

        return eventTimelineDataSource.read(request).mapToValue()
    }

    /**
     * Holds the one lifetime constant used by every request in the class.
     */
    companion object {
        /**
         * 5000L milliseconds is five seconds; changing it changes how long every method's cached
         * result is kept.
         */
        private const val timeToLive = 5000L
    }
}
