/*
 * Declares the data sources behind the widgets. Every method takes an endpoint url, a Sport and a
 * league id, plus whatever event, player or competitor id the widget needs. Each returns a
 * reactive-streams Publisher of DataState values that carry either the typed response or a
 * Throwable. The methods share no state and set no call order, so a caller subscribes to each
 * Publisher on its own and handles loading, data and error through DataState.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.model.configuration.navigation.page.widget.SeasonMatchUpsWidget
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.response.AtBatResponse
import com.evtara.media.sdk.model.datacrunch.response.BettingInfoResponse
import com.evtara.media.sdk.model.datacrunch.response.CompetitorStatsResponse
import com.evtara.media.sdk.model.datacrunch.response.DivisionStandingsResponse
import com.evtara.media.sdk.model.datacrunch.response.EventScoringChancesResponse
import com.evtara.media.sdk.model.datacrunch.response.LeadersResponse
import com.evtara.media.sdk.model.datacrunch.response.MatchUpGamingResponse
import com.evtara.media.sdk.model.datacrunch.response.PlayerActivityReportResponse
import com.evtara.media.sdk.model.datacrunch.response.PlayerCareerStatsBySeasonResponse
import com.evtara.media.sdk.model.datacrunch.response.PlayerGameLogResponse
import com.evtara.media.sdk.model.datacrunch.response.PlayerNewsReportResponse
import com.evtara.media.sdk.model.datacrunch.response.PlayerStatsResponse
import com.evtara.media.sdk.model.datacrunch.response.PreviousWinnersResponse
import com.evtara.media.sdk.model.datacrunch.response.RaceLeadersResponse
import com.evtara.media.sdk.model.datacrunch.response.RacingStandingsResponse
import com.evtara.media.sdk.model.datacrunch.response.RacingTournamentResponse
import com.evtara.media.sdk.model.datacrunch.response.ScoreByPeriodResponse
import com.evtara.media.sdk.model.datacrunch.response.ScoringSummaryResponse
import com.evtara.media.sdk.model.datacrunch.response.SeasonStatsPerPeriodResponse
import com.evtara.media.sdk.model.datacrunch.response.SoccerCardsResponse
import com.evtara.media.sdk.model.datacrunch.response.StartingLineupResponse
import com.evtara.media.sdk.model.datacrunch.response.SubstitutionsResponse
import com.evtara.media.sdk.model.datacrunch.response.TeamLeadersResponse
import com.evtara.media.sdk.model.datacrunch.response.TrackInfoResponse
import com.evtara.media.sdk.model.datacrunch.response.WinProbabilityResponse
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.response.EventLocationPlaysModel
import com.evtara.media.sdk.model.widgets.ScheduleResponse
import com.dralanor.trikot.datasources.DataState

import org.reactivestreams.Publisher

interface WidgetsRepository {
    /**
     * The only method that also takes a SeasonMatchUpsWidget response data type. It is also the
     * only one keyed by both eventId and a nullable competitorId. Its result is a list of game
     * status events rather than a single response object.
     */
    fun fetchMatchUps(
        dataType: SeasonMatchUpsWidget.WidgetResponseDataType,
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        competitorId: Int?
    ): Publisher<DataState<List<SealedGameEventStatus.GameStatusEvent>, Throwable>>

    /**
     * Event-scoped like most methods here: url, sport, league id and a non-null eventId.
     */
    fun fetchComparativeStats(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<CompetitorStatsResponse, Throwable>>

    /**
     * Takes the same parameters and yields the same ScoringSummaryResponse type as
     * fetchScoringSummary, so both widgets share one response model.
     */
    fun fetchGameLog(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<ScoringSummaryResponse, Throwable>>

    fun fetchBettingInfo(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<BettingInfoResponse, Throwable>>

    /**
     * Scoped to a player instead of an event; playerId is nullable, so a caller may pass no id at
     * all.
     */
    fun fetchPlayerStats(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        playerId: Int?
    ): Publisher<DataState<PlayerStatsResponse, Throwable>>

    fun fetchScoringSummary(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<ScoringSummaryResponse, Throwable>>

    fun fetchTrackInfo(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<TrackInfoResponse, Throwable>>

    /**
     * Returns a list of PreviousWinnersResponse rather than one object, so an empty list is a
     * possible data value, distinct from an error.
     */
    fun fetchPreviousWinners(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<List<PreviousWinnersResponse>, Throwable>>

    /**
     * Scoped to a nullable competitorId with no eventId, the same key shape as fetchSchedule and
     * fetchDivisionStandings.
     */
    fun fetchLeaders(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        competitorId: Int?
    ): Publisher<DataState<LeadersResponse, Throwable>>

    /**
     * Its ScheduleResponse comes from the widgets model package, unlike the datacrunch response
     * types used by most other methods.
     */
    fun fetchSchedule(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        competitorId: Int?
    ): Publisher<DataState<ScheduleResponse, Throwable>>

    fun fetchWinProbability(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<WinProbabilityResponse, Throwable>>

    /**
     * Returns a nextgensports model rather than a datacrunch response; fetchMatchUps is the other
     * method whose result type comes from that package.
     */
    fun fetchEventLocationPlays(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<EventLocationPlaysModel, Throwable>>

    /**
     * Needs both the eventId and a nullable playerId, the same key pair used by
     * fetchPlayerCareerStatsBySeason and fetchBioInfo.
     */
    fun fetchPlayerActivityReport(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        playerId: Int?
    ): Publisher<DataState<PlayerActivityReportResponse, Throwable>>

    /**
     * The racing methods follow the event-scoped shape, except fetchRacingStandings below.
     */
    fun fetchRaceLeaders(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<RaceLeadersResponse, Throwable>>

    fun fetchRacingTournament(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<RacingTournamentResponse, Throwable>>

    /**
     * The only method keyed by league alone: no event, player or competitor id is passed.
     */
    fun fetchRacingStandings(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String
    ): Publisher<DataState<RacingStandingsResponse, Throwable>>

    /**
     * Player-scoped like fetchPlayerStats and fetchPlayerGameLog, with a nullable playerId and no
     * eventId.
     */
    fun fetchPlayerNewsReport(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        playerId: Int?
    ): Publisher<DataState<PlayerNewsReportResponse, Throwable>>

    fun fetchDivisionStandings(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        competitorId: Int?
    ): Publisher<DataState<DivisionStandingsResponse, Throwable>>

    fun fetchEventScoringChances(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<EventScoringChancesResponse, Throwable>>

    fun fetchPlayerCareerStatsBySeason(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        playerId: Int?
    ): Publisher<DataState<PlayerCareerStatsBySeasonResponse, Throwable>>

    /**
     * Returns a list with one PlayerGameLogResponse per entry rather than a single wrapper object.
     */
    fun fetchPlayerGameLog(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        playerId: Int?
    ): Publisher<DataState<List<PlayerGameLogResponse>, Throwable>>

    /**
     * Takes no competitorId, only the eventId, despite the team-oriented name.
     */
    fun fetchTeamLeaders(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Publisher<DataState<TeamLeadersResponse, Throwable>>

    fun fetchScoreByPeriod(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<ScoreByPeriodResponse, Throwable>>

    fun fetchMatchUpGaming(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<MatchUpGamingResponse, Throwable>>

    fun fetchStartingLineup(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<StartingLineupResponse, Throwable>>

    fun fetchSeasonStatsPerPeriod(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<SeasonStatsPerPeriodResponse, Throwable>>

    /**
     * The response is typed as SoccerCardsResponse even though the parameters carry a generic
     * Sport.
     */
    fun fetchCards(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<SoccerCardsResponse, Throwable>>

    fun fetchSubstitutions(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<SubstitutionsResponse, Throwable>>

    fun fetchAtBat(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<AtBatResponse, Throwable>>

    /**
     * Unlike every other method, the data is a Map of string keys to string values instead of a
     * dedicated response class.
     */
    fun fetchBioInfo(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        playerId: Int?
    ): Publisher<DataState<Map<String,String>, Throwable>>
}
