/*
 * Declares game data lookups for a sport and Datacrunch league id. They cover single events,
 * several events, tournaments, season schedules, timelines, video highlights, and team and player
 * stats. Each lookup returns a Reactive Streams publisher of DataState, either the response or a
 * Throwable.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.model.datacrunch.response.CompetitorStatsResponse
import com.evtara.media.sdk.model.datacrunch.response.EventTimelineResponse
import com.evtara.media.sdk.model.datacrunch.response.TeamLeadersResponse
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.widgets.ScheduleV2Response
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface GameStatusRepository {
    /**
     * nbPlayersToDisplay defaults to null, so callers may omit a player count.
     */
    fun getEvent(sport: Sport, leagueDatacrunchId: String, eventId: String, nbPlayersToDisplay: Int? = null): Publisher<DataState<SealedGameEventStatus.GameStatusEvent, Throwable>>
    /**
     * Event ids are passed as one String, and maxNumberOfEvents caps the request.
     */
    fun getEvents(sport: Sport, leagueDatacrunchId: String, eventIds: String, maxNumberOfEvents: Int): Publisher<DataState<List<SealedGameEventStatus.GameStatusEvent>, Throwable>>
    /**
     * Tournament lookups also need an association, and playerIds may be null.
     */
    fun getTournament(sport: Sport, leagueDatacrunchId: String, association: String, eventId: String, playerIds: String?, nbPlayersToDisplay: Int? = null): Publisher<DataState<SealedGameEventStatus.GameStatusEvent, Throwable>>
    fun getScheduleLeagueSeason(sport: Sport, leagueDatacrunchId: String, association: String): Publisher<DataState<List<ScheduleV2Response>, Throwable>>
    /**
     * The timeline and stats calls take the request URL explicitly along with the sport, league
     * and event.
     */
    fun fetchEventTimeline(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<DataState<EventTimelineResponse, Throwable>>
    /**
     * The URL may be null here, and requestType is passed to the data source to choose how the
     * request is served.
     */
    fun getEventVideoHighlights(url: String?, sport: Sport, leagueDatacrunchId: String, eventId: String, requestType: DataSourceRequest.Type): Publisher<DataState<List<EventVideoInfo.Value>, Throwable>>
    fun getEventTeamStats(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<DataState<CompetitorStatsResponse, Throwable>>
    fun getEventPlayerStats(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<DataState<TeamLeadersResponse, Throwable>>
}
