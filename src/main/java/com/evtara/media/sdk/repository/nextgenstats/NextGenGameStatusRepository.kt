/*
 * Declares reads for game events, tournaments, racing competitors, tournament status, timelines,
 * league schedules and event player stats, each delivered as a Flow of DataState with the result
 * or a Throwable. All eight take a leagueDatacrunchId, and all but getRacingTournament take a
 * Sport.
 */
package com.evtara.media.sdk.repository.nextgenstats

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.NextGenEventPlayerStats
import com.evtara.media.sdk.model.nextgensports.NextGenRacingTournamentCompetitor
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.response.NextGenEventTimelineResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenScheduleV2Response
import com.evtara.media.sdk.model.nextgensports.response.NextGenTournamentStatus
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface NextGenGameStatusRepository {
    /**
     * nbPlayersToDisplay defaults to null, so callers may omit it.
     */
    fun getEvent(
        sport: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        nbPlayersToDisplay: Int? = null
    ): Flow<DataState<SealedGameEventStatus.NextGenGameStatus, Throwable>>

    /**
     * eventIds is a single String even though the flow emits a List, and maxNumberOfEvents has no
     * default.
     */
    fun getEvents(
        sport: Sport,
        leagueDatacrunchId: String,
        eventIds: String,
        maxNumberOfEvents: Int,
    ): Flow<DataState<List<SealedGameEventStatus.NextGenGameStatus>, Throwable>>

    /**
     * playerIds is also a single optional String, defaulting to null like nbPlayersToDisplay.
     */
    fun getTournament(
        sport: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        playerIds: String? = null,
        nbPlayersToDisplay: Int? = null
    ): Flow<DataState<SealedGameEventStatus.NextGenTournament, Throwable>>

    /**
     * The only read without a Sport; it needs a statType instead and emits a plain list of
     * competitors.
     */
    fun getRacingTournament(
        leagueDatacrunchId: String,
        eventId: String,
        statType: String,
        playerIds: String? = null,
        nbPlayersToDisplay: Int? = null
    ): Flow<DataState<List<NextGenRacingTournamentCompetitor>, Throwable>>

    fun getTournamentStatus(
        sport: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<NextGenTournamentStatus, Throwable>>

    /**
     * Takes an explicit url besides the event identifiers, as getEventPlayerStats does.
     */
    fun fetchEventTimeline(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<NextGenEventTimelineResponse, Throwable>>

    /**
     * Addressed by sport and league alone, with no event id.
     */
    fun getScheduleLeagueSeason(
        sport: Sport,
        leagueDatacrunchId: String,
    ): Flow<DataState<List<NextGenScheduleV2Response>, Throwable>>

    fun getEventPlayerStats(
        url: String,
        sport: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Flow<DataState<NextGenEventPlayerStats, Throwable>>
}
