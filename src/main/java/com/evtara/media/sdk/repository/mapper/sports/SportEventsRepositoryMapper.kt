/*
 * Declares the contract for loading sport event data: event lists, single events, tournament and
 * racing results, league schedules, video highlights, timelines and per-event player and team
 * stats. Every result is wrapped in a DataState whose error type is Throwable. Most methods return
 * a reactive-streams Publisher, but getTournamentStatus, getScheduleLeagueSeason and
 * fetchEventTimeline return a Kotlin Flow, so callers must collect those differently. Lookups are
 * keyed by a league identifier plus an event identifier, and the interface itself imposes no call
 * order.
 */
package com.evtara.media.sdk.repository.mapper.sports

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.model.datacrunch.response.CompetitorStatsResponse
import com.evtara.media.sdk.model.datacrunch.response.TeamLeadersResponse
import com.evtara.media.sdk.model.nextgensports.NextGenRacingTournamentCompetitor
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.response.NextGenEventTimelineResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenScheduleV2Response
import com.evtara.media.sdk.model.nextgensports.response.NextGenTournamentStatus
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import org.reactivestreams.Publisher

/**
 * Marks the interface for the New Relic Android agent's instrumentation.
 */
@Instrumented
interface SportEventsRepositoryMapper {

    /**
     * eventIds is one String rather than a list, so several ids must be packed into it by the
     * caller.
     */
    fun getEvents(
        leagueDatacrunchId: String,
        eventIds: String,
        maxNumberOfEvents: Int
    ): Publisher<DataState<List<SealedGameEventStatus>, Throwable>>

    /**
     * Has exactly the same parameter and return types as getEvents, so calling the wrong one of
     * the two still compiles.
     */
    fun getNextGenEvents(
        leagueDatacrunchId: String,
        eventIds: String,
        maxNumberOfEvents: Int
    ): Publisher<DataState<List<SealedGameEventStatus>, Throwable>>

    /**
     * Overload chosen when the first argument is a TeamEntity.League; nbPlayersToDisplay defaults
     * to null and may be omitted.
     */
    fun getEvent(
        league: TeamEntity.League,
        eventId: String,
        nbPlayersToDisplay: Int? = null
    ): Publisher<DataState<SealedGameEventStatus, Throwable>>

    /**
     * Takes a plain league id string.
     */
    fun getNextGenEvent(
        leagueDatacrunchId: String,
        eventId: String,
        maximumNumberOfPlayers: Int? = null
    ): Publisher<DataState<SealedGameEventStatus, Throwable>>

    /**
     * String-keyed overload of getEvent: getEvent("id", "e1") resolves here, while passing a
     * TeamEntity.League resolves to the earlier overload.
     */
    fun getEvent(
        leagueId: String,
        eventId: String,
        maximumNumberOfPlayers: Int? = null,
        nextGenEventId: String? = null
    ): Publisher<DataState<SealedGameEventStatus, Throwable>>

    /**
     * Returns a Flow, not a Publisher, unlike the neighbouring event lookups.
     */
    fun getTournamentStatus(
        leagueId: String,
        eventId: String,
        playerIds: String? = null,
        maximumNumberOfPlayers: Int? = null
    ): Flow<DataState<NextGenTournamentStatus, Throwable>>

    fun getScheduleLeagueSeason(
        sport: Sport,
        leagueDatacrunchId: String,
        association: String
    ): Flow<DataState<List<NextGenScheduleV2Response>, Throwable>>

    /**
     * Both getTournament overloads emit SealedPlayerEventStatus. Here playerIds defaults to null,
     * whereas the Sport-first overload below requires it explicitly.
     */
    fun getTournament(
        leagueId: String,
        eventId: String,
        playerIds: String? = null,
        maximumNumberOfPlayers: Int? = null,
        nextGenEventId: String? = null
    ): Publisher<DataState<SealedGameEventStatus.SealedPlayerEventStatus, Throwable>>

    fun getTournament(
        sport: Sport,
        leagueDatacrunchId: String,
        association: String,
        eventId: String,
        playerIds: String?,
        nbPlayersToDisplay: Int? = null
    ): Publisher<DataState<SealedGameEventStatus.SealedPlayerEventStatus, Throwable>>


    /**
     * statType is required with no default.
     */
    fun getRacingTournament(
        leagueId: String,
        eventId: String,
        statType: String,
        playerIds: String? = null,
        maximumNumberOfPlayers: Int? = null
    ): Publisher<DataState<List<NextGenRacingTournamentCompetitor>, Throwable>>

    /**
     * url is nullable here, unlike the timeline and stats methods below, and requestType is passed
     * through as a DataSourceRequest.Type.
     */
    fun getEventVideoHighlights(
        url: String?,
        sport: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        requestType: DataSourceRequest.Type
    ): Publisher<DataState<List<EventVideoInfo.Value>, Throwable>>

    /**
     * Flow-based, with a required url.
     */
    fun fetchEventTimeline(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<NextGenEventTimelineResponse, Throwable>>

    fun getEventPlayerStats(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<TeamLeadersResponse, Throwable>>

    /**
     * Same parameters as getEventPlayerStats but yields CompetitorStatsResponse.
     */
    fun getEventTeamStats(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<CompetitorStatsResponse, Throwable>>
}
