package com.evtara.media.sdk.repository.mapper.sports

import com.evtara.media.sdk.model.configuration.navigation.page.widget.SeasonMatchUpsWidget
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.response.DivisionStandingsResponse
import com.evtara.media.sdk.model.datacrunch.response.EventScoringChancesResponse
import com.evtara.media.sdk.model.datacrunch.response.MatchUpGamingResponse
import com.evtara.media.sdk.model.datacrunch.response.NextGenAtBatResponse
import com.evtara.media.sdk.model.datacrunch.response.PlayerActivityReportResponse
import com.evtara.media.sdk.model.datacrunch.response.PreviousWinnersResponse
import com.evtara.media.sdk.model.datacrunch.response.RaceLeadersResponse
import com.evtara.media.sdk.model.datacrunch.response.RacingStandingsResponse
import com.evtara.media.sdk.model.datacrunch.response.RacingTournamentResponse
import com.evtara.media.sdk.model.datacrunch.response.ScoreByPeriodResponse
import com.evtara.media.sdk.model.datacrunch.response.SealedScoringSummaryResponse
import com.evtara.media.sdk.model.datacrunch.response.SeasonStatsPerPeriodResponse
import com.evtara.media.sdk.model.datacrunch.response.TrackInfoResponse
import com.evtara.media.sdk.model.datacrunch.response.WinProbabilityResponse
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
import com.evtara.media.sdk.model.nextgensports.response.NextGenSoccerCardsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenStartingLineupResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenSubstitutionsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamLeadersResponse
import com.evtara.media.sdk.model.nextgensports.response.ProfitableTeam
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import org.reactivestreams.Publisher

/**
 * Each call picks the legacy or the next-gen source by the league's configuration and returns one
 * response shape, so the widgets' use cases never branch on the source.
 */
interface WidgetsRepositoryMapper {
    fun getAtBat(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<DataState<NextGenAtBatResponse, Throwable>>

    fun getBettingInfo(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<DataState<NextGenBettingInfoResponse, Throwable>>

    fun getBettingRecords(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<DataState<NextGenBettingRecordsResponse, Throwable>>

    fun getBioInfo(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String, playerId: Int?): Publisher<DataState<Map<String, String>, Throwable>>

    fun getCards(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<DataState<NextGenSoccerCardsResponse, Throwable>>

    fun getComparativeStats(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<DataState<NextGenComparativeStatsResponse, Throwable>>

    fun getDivisionStandings(url: String, sportType: Sport, leagueDatacrunchId: String, seasonTypeId: Int?): Publisher<DataState<DivisionStandingsResponse, Throwable>>

    fun getEventLocationPlays(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<DataState<EventLocationPlaysModel, Throwable>>

    fun getEventScoringChances(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<DataState<EventScoringChancesResponse, Throwable>>

    fun getGameLog(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<DataState<SealedScoringSummaryResponse, Throwable>>

    fun getGolfCourse(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<DataState<NextGenGolfCourseResponse, Throwable>>

    fun getLeaderboardStandings(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Flow<DataState<LeaderboardStandingsResponse, Throwable>>

    fun getLeaders(url: String, sportType: Sport, leagueDatacrunchId: String, competitorId: Int?): Publisher<DataState<NextGenTeamLeadersResponse, Throwable>>

    fun getMatchUpGaming(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<DataState<MatchUpGamingResponse, Throwable>>

    fun getMatchUps(dataType: SeasonMatchUpsWidget.WidgetResponseDataType, url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String, competitorId: Int?): Publisher<DataState<List<SealedGameEventStatus.NextGenGameStatus>, Throwable>>

    fun getMostProfitableTeams(url: String, sport: Sport, leagueDatacrunchId: String, eventId: String, category: String, wagerType: String): Publisher<DataState<List<ProfitableTeam>, Throwable>>

    fun getPlayerActivityReport(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String, playerId: Int?): Publisher<DataState<PlayerActivityReportResponse, Throwable>>

    fun getPlayerCareerStatsBySeason(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String, playerId: Int?): Publisher<DataState<NextGenPlayerCareerStatsBySeasonResponse, Throwable>>

    fun getPlayerGameLog(url: String, sportType: Sport, leagueDatacrunchId: String, playerId: Int?): Publisher<DataState<NextGenPlayerGameLogResponse, Throwable>>

    fun getPlayerNewsReport(url: String, sportType: Sport, leagueDatacrunchId: String, playerId: Int?): Publisher<DataState<NextGenPlayerNewsReportResponse, Throwable>>

    fun getPlayerProps(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String, category: String): Publisher<DataState<NextGenPlayerPropsResponse, Throwable>>

    fun getPlayerStats(url: String, sportType: Sport, leagueDatacrunchId: String, playerId: Int?): Publisher<DataState<NextGenPlayerStatsResponse, Throwable>>

    fun getPreviousMatchups(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<DataState<NextGenPreviousMatchupsResponse, Throwable>>

    fun getPreviousWinners(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<DataState<List<PreviousWinnersResponse>, Throwable>>

    fun getRaceLeaders(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<DataState<RaceLeadersResponse, Throwable>>

    fun getRacingStandings(url: String, sportType: Sport, leagueDatacrunchId: String): Publisher<DataState<RacingStandingsResponse, Throwable>>

    fun getRacingTournament(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<DataState<RacingTournamentResponse, Throwable>>

    fun getSchedule(url: String, sportType: Sport, leagueDatacrunchId: String, competitorId: Int?): Publisher<DataState<NextGenScheduleResponse, Throwable>>

    fun getScoreByPeriod(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<DataState<ScoreByPeriodResponse, Throwable>>

    fun getScoringSummary(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<DataState<SealedScoringSummaryResponse, Throwable>>

    fun getSeasonStatsPerPeriod(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<DataState<SeasonStatsPerPeriodResponse, Throwable>>

    fun getStartingLineup(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<DataState<NextGenStartingLineupResponse, Throwable>>

    fun getSubstitutions(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<DataState<NextGenSubstitutionsResponse, Throwable>>

    fun getTeamLeaders(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<DataState<NextGenEventTeamLeadersResponse, Throwable>>

    fun getTournamentOdds(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<DataState<NextGenBettingTournamentOddsResponse, Throwable>>

    fun getTrackInfo(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<DataState<TrackInfoResponse, Throwable>>

    fun getWinProbability(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<DataState<WinProbabilityResponse, Throwable>>
}
