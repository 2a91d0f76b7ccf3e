/*
 * Declares the contract for fetching widget data for a league. Nearly every method takes a url
 * string, a Sport, a league datacrunch id and one or two widget-specific identifiers: an event id,
 * a competitor id or a player id. Each returns a Flow of DataState that carries either a typed
 * response or a Throwable. Event ids are non-null strings, while competitor and player ids are
 * nullable Ints, so the identifier a method expects decides what a caller must have on hand.
 */
package com.evtara.media.sdk.repository.nextgenstats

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
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

/**
 * All methods are plain functions that return a Flow rather than suspend functions, so they can be
 * called outside a coroutine; the data arrives only when the returned flow is collected.
 */
@Instrumented
internal interface NextGenWidgetsRepository {
    /**
     * The response type comes from the datacrunch model package, unlike most methods here;
     * fetchScoringSummary does the same.
     */
    fun fetchAtBat(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<NextGenAtBatResponse, Throwable>>

    fun fetchBettingInfo(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<NextGenBettingInfoResponse, Throwable>>

    fun fetchBettingRecords(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<NextGenBettingRecordsResponse, Throwable>>

    /**
     * This method is keyed by a nullable competitor id, while fetchEventTeamLeaders below is keyed
     * by an event id and returns a different response type.
     */
    fun fetchTeamLeaders(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        competitorId: Int?
    ): Flow<DataState<NextGenTeamLeadersResponse, Throwable>>

    fun fetchEventTeamLeaders(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<NextGenEventTeamLeadersResponse, Throwable>>

    fun fetchLeaderboardStandings(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<LeaderboardStandingsResponse, Throwable>>

    fun fetchEventPlays(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<EventLocationPlaysModel, Throwable>>

    /**
     * This method needs both an event id and a nullable player id, and returns a plain
     * string-to-string map instead of a response model.
     */
    fun fetchBioInfo(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        playerId: Int?
    ): Flow<DataState<Map<String, String>, Throwable>>

    fun fetchTournamentOdds(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Flow<DataState<NextGenBettingTournamentOddsResponse, Throwable>>

    /**
     * category and wagerType are two extra string filters on top of the event id, and the result
     * is a list of ProfitableTeam.
     */
    fun fetchMostProfitableTeams(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        category: String,
        wagerType: String
    ): Flow<DataState<List<ProfitableTeam>, Throwable>>

    /**
     * The success value itself is nullable, so a state can carry no standing, and callers must
     * handle null separately from the error case.
     */
    fun fetchDivisionStandings(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        competitorId: Int?
    ): Flow<DataState<NextGenStanding?, Throwable>>

    /**
     * This overload has no competitor id and returns game statuses grouped under string keys, not
     * a NextGenScheduleResponse.
     */
    fun fetchSchedule(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String
    ): Flow<DataState<Map<String, List<SealedGameEventStatus.NextGenGameStatus>>, Throwable>>

    /**
     * Passing null for competitorId still selects this overload, because the argument count
     * decides which one is chosen; the two return types differ.
     */
    fun fetchSchedule(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        competitorId: Int?
    ): Flow<DataState<NextGenScheduleResponse, Throwable>>

    /**
     * eventId comes first here, not after leagueDatacrunchId as in the other methods. eventId and
     * url are both Strings, so swapping them in a positional call still compiles; named arguments
     * avoid this.
     */
    fun fetchEventCompetitorMatchUps(
        eventId: String,
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String
    ): Flow<DataState<List<SealedGameEventStatus.NextGenGameStatus>, Throwable>>

    fun fetchGolfCourse(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<NextGenGolfCourseResponse, Throwable>>

    fun fetchPlayerStats(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        playerId: Int?
    ): Flow<DataState<NextGenPlayerStatsResponse, Throwable>>

    /**
     * Requires both an event id and a nullable player id, unlike fetchPlayerStats, which takes
     * only the player id.
     */
    fun fetchPlayerCareerStatsBySeason(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        playerId: Int?
    ): Flow<DataState<NextGenPlayerCareerStatsBySeasonResponse, Throwable>>

    fun fetchComparativeStats(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<NextGenComparativeStatsResponse, Throwable>>

    fun fetchScoreByPeriod(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<NextGenScoreByPeriodResponse, Throwable>>

    fun fetchStartingLineup(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Flow<DataState<NextGenStartingLineupResponse, Throwable>>

    fun fetchSubstitutions(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<NextGenSubstitutionsResponse, Throwable>>

    fun fetchPlayerNewsReport(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        playerId: Int?
    ): Flow<DataState<NextGenPlayerNewsReportResponse, Throwable>>

    fun fetchCards(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<NextGenSoccerCardsResponse, Throwable>>

    fun fetchScoringSummary(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<NextGenScoringSummaryResponse, Throwable>>

    /**
     * category narrows the props for the event; as in fetchMostProfitableTeams, it is a free-form
     * String with no type that limits its values.
     */
    fun fetchPlayerProps(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        category: String
    ): Flow<DataState<NextGenPlayerPropsResponse, Throwable>>

    fun fetchPreviousMatchups(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<NextGenPreviousMatchupsResponse, Throwable>>

    /**
     * Keyed only by a nullable player id, like fetchPlayerStats and fetchPlayerNewsReport, so no
     * event id is needed.
     */
    fun fetchPlayerGameLog(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        playerId: Int?
    ): Flow<DataState<NextGenPlayerGameLogResponse, Throwable>>
}
