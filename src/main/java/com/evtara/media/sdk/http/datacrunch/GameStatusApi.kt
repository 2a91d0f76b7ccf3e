package com.evtara.media.sdk.http.datacrunch

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.factories.SportsHttpRequestFactory
import com.evtara.media.sdk.http.BaseApi
import com.evtara.media.sdk.http.fetchUrl
import com.evtara.media.sdk.http.resolveTemplateUrl
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.response.AtBatResponse
import com.evtara.media.sdk.model.datacrunch.response.CompetitorStatsResponse
import com.evtara.media.sdk.model.datacrunch.response.DivisionStandingsResponse
import com.evtara.media.sdk.model.datacrunch.response.EventLocationPlaysResponse
import com.evtara.media.sdk.model.datacrunch.response.EventScoringChancesResponse
import com.evtara.media.sdk.model.datacrunch.response.LeadersResponse
import com.evtara.media.sdk.model.datacrunch.response.MatchUpGamingResponse
import com.evtara.media.sdk.model.datacrunch.response.PlayerActivityReportResponse
import com.evtara.media.sdk.model.datacrunch.response.PlayerNewsReportResponse
import com.evtara.media.sdk.model.datacrunch.response.PlayerBioResponse
import com.evtara.media.sdk.model.datacrunch.response.BettingInfoResponse
import com.evtara.media.sdk.model.datacrunch.response.PlayerCareerStatsBySeasonResponse
import com.evtara.media.sdk.model.datacrunch.response.PlayerGameLogResponse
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
import com.evtara.media.sdk.model.nextgensports.response.NextGenDraftPick
import com.evtara.media.sdk.model.nextgensports.response.NextGenSigning
import com.evtara.media.sdk.model.nextgensports.response.NextGenTrade
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.model.datacrunch.response.EventTimelineResponse
import com.evtara.media.sdk.model.widgets.ScheduleResponse
import com.evtara.media.sdk.model.widgets.ScheduleV2Response
import com.evtara.media.sdk.repository.EnvironmentRepository
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher
import com.evtara.media.sdk.model.datacrunch.response.LeadersStatsResponse
import com.evtara.media.sdk.model.datacrunch.response.LeaguePlayerBiosResponse
import com.evtara.media.sdk.viewmodel.injuries.InjuriesResponse
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsResponse
import com.evtara.media.sdk.viewmodel.teamdetails.TransactionsResponse

/**
 * The legacy DataCrunch game-status API. Every widget URL is a template from the configuration:
 * relative ones are joined to the environment's DataCrunch base, then the sport, league, event,
 * competitor, player and brand placeholders are filled in. Each fetch starts its request at once.
 */
@Single
@Instrumented
class GameStatusApi(
    override val httpRequestFactory: SportsHttpRequestFactory,
    override val json: Json,
    private val environmentRepository: EnvironmentRepository,
    private val brand: Brand,
) : BaseApi {

    /** Also the cache key of the widget data sources, so it names every value the request depends on. */
    fun resolveDatacrunchUrl(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String? = null,
        competitorId: Int? = null,
        playerId: Int? = null,
    ): String = resolveTemplateUrl(
        environmentRepository.getDatacrunchUrl(url),
        sportType = sportType,
        leagueDatacrunchId = leagueDatacrunchId,
        eventId = eventId,
        competitorId = competitorId?.toString(),
        playerId = playerId?.toString(),
        brand = brand.code,
    )

    fun fetchScoreByPeriod(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<ScoreByPeriodResponse> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId))

    fun fetchScoringSummary(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<ScoringSummaryResponse> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId))

    /** The game log is a scoring summary of every play. */
    fun fetchGameLog(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<ScoringSummaryResponse> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId))

    fun fetchComparativeStats(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<CompetitorStatsResponse> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId))

    fun fetchTeamLeaders(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<TeamLeadersResponse> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId))

    /** A competitor's season schedule, whose events are its match-ups. */
    fun fetchTeamMatchUps(url: String, sportType: Sport, leagueDatacrunchId: String, competitorId: Int?): Publisher<ScheduleResponse> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, competitorId = competitorId))

    /** The season's earlier meetings of an event's two competitors. */
    fun fetchSeasonMatchUps(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<List<SealedGameEventStatus.GameStatusEvent>> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId))

    fun fetchSeasonStatsPerPeriod(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<SeasonStatsPerPeriodResponse> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId))

    fun fetchSubstitutions(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<SubstitutionsResponse> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId))

    fun fetchSoccerCards(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<SoccerCardsResponse> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId))

    fun fetchAtBat(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<AtBatResponse> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId))

    /** A player's bio lines, label to value. */
    fun fetchBioInfo(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String, playerId: Int?): Publisher<Map<String, String>> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId, playerId = playerId))

    fun fetchStartingLineup(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<StartingLineupResponse> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId))

    fun fetchWinProbability(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<WinProbabilityResponse> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId))

    fun fetchMatchUpGaming(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<MatchUpGamingResponse> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId))

    fun fetchSchedule(url: String, sportType: Sport, leagueDatacrunchId: String, competitorId: Int?): Publisher<ScheduleResponse> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, competitorId = competitorId))

    fun fetchPlayerActivityReport(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        playerId: Int?
    ): Publisher<PlayerActivityReportResponse> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, playerId = playerId))

    fun fetchPlayerNewsReport(url: String, sportType: Sport, leagueDatacrunchId: String, playerId: Int?): Publisher<PlayerNewsReportResponse> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, playerId = playerId))

    fun fetchBettingInfo(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<BettingInfoResponse> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId))

    fun fetchPlayerStats(url: String, sportType: Sport, leagueDatacrunchId: String, playerId: Int?): Publisher<PlayerStatsResponse> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, playerId = playerId))

    /** A player's games of the season, one entry a game. */
    fun fetchPlayerGameLog(url: String, sportType: Sport, leagueDatacrunchId: String, playerId: Int?): Publisher<List<PlayerGameLogResponse>> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, playerId = playerId))

    fun fetchPlayerCareerStatsBySeason(url: String, sportType: Sport, leagueDatacrunchId: String, playerId: Int?): Publisher<PlayerCareerStatsBySeasonResponse> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, playerId = playerId))

    fun fetchPreviousWinners(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<List<PreviousWinnersResponse>> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId))

    /** A league's leaders: by upper-cased league id, then season type, each stats group's leaders. */
    fun fetchLeagueLeaders(url: String, sportType: Sport, leagueDatacrunchId: String): Publisher<Map<String, Map<String, List<LeadersStatsResponse>>>> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId))

    fun fetchLeagueInjuries(url: String, sportType: Sport, leagueDatacrunchId: String): Publisher<List<InjuriesResponse>> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId))

    /** The rosters of the league's teams, each player with the bio fields the player pages show. */
    fun fetchLeaguePlayerBios(sportType: Sport, leagueDatacrunchId: String): Publisher<List<LeaguePlayerBiosResponse>> =
        fetchUrl(resolveDatacrunchUrl(PLAYER_BIOS_PATH, sportType, leagueDatacrunchId))

    /** One player's bio (identity, team, position, birthplace and draft). */
    fun fetchPlayerBio(sportType: Sport, leagueDatacrunchId: String, playerId: Int): Publisher<PlayerBioResponse> =
        fetchUrl(resolveDatacrunchUrl(PLAYER_PATH, sportType, leagueDatacrunchId, playerId = playerId))

    /** A team's details (its identity and season record). */
    fun fetchTeamInfo(sportType: Sport, leagueDatacrunchId: String, competitorId: Int): Publisher<TeamDetailsResponse> =
        fetchUrl(resolveDatacrunchUrl(TEAM_PATH, sportType, leagueDatacrunchId, competitorId = competitorId))

    /** A team's injuries, from the configured injuries [url]. */
    fun fetchTeamInjuries(url: String, sportType: Sport, leagueDatacrunchId: String, competitorId: Int): Publisher<InjuriesResponse> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, competitorId = competitorId))

    /** A team's transactions, from the configured transactions [url]. */
    fun fetchTransactions(url: String, sportType: Sport, leagueDatacrunchId: String, competitorId: Int): Publisher<TransactionsResponse> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, competitorId = competitorId))

    /** A league's free agency signings, in the form the free agency tracker reads for every league. */
    fun fetchSignings(sportType: Sport, leagueDatacrunchId: String): Publisher<List<NextGenSigning>> =
        fetchUrl(resolveDatacrunchUrl(SIGNINGS_PATH, sportType, leagueDatacrunchId))

    /** A league's trades, in the form the trade tracker reads for every league. */
    fun fetchTrades(sportType: Sport, leagueDatacrunchId: String): Publisher<List<NextGenTrade>> =
        fetchUrl(resolveDatacrunchUrl(TRADES_PATH, sportType, leagueDatacrunchId))

    /** A league's draft picks of a [season], in the form the draft tracker reads for every league. */
    fun fetchDraftPicks(sportType: Sport, leagueDatacrunchId: String, season: Int): Publisher<List<NextGenDraftPick>> =
        fetchUrl(resolveDatacrunchUrl(DRAFT_PICKS_PATH, sportType, leagueDatacrunchId).withQuery(SEASON_PARAMETER to season))

    /** A team's roster: one map of fields (player identity and stats) per player; a field may be null. */
    fun fetchTeamRoster(url: String, sportsType: Sport, leagueDataCrunchId: String, competitorId: Int): Publisher<List<Map<String, String?>>> =
        fetchUrl(resolveDatacrunchUrl(url, sportsType, leagueDataCrunchId, competitorId = competitorId))

    fun fetchDivisionStandings(url: String, sportType: Sport, leagueDatacrunchId: String, competitorId: Int?): Publisher<DivisionStandingsResponse> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, competitorId = competitorId))

    fun fetchLeaders(url: String, sportType: Sport, leagueDatacrunchId: String, competitorId: Int?): Publisher<LeadersResponse> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, competitorId = competitorId))

    fun fetchRacingTournament(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<RacingTournamentResponse> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId))

    fun fetchRaceLeaders(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<RaceLeadersResponse> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId))

    fun fetchTrackInfo(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<TrackInfoResponse> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId))

    fun fetchRacingStandings(url: String, sportType: Sport, leagueDatacrunchId: String): Publisher<RacingStandingsResponse> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId))

    fun fetchEventLocationPlays(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<EventLocationPlaysResponse> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId))

    fun fetchEventScoringChances(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<EventScoringChancesResponse> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId))

    /** One event's game status; [nbPlayersToDisplay] limits its players' stats when given. */
    fun fetchEvent(sportType: Sport, leagueDatacrunchId: String, eventId: String, nbPlayersToDisplay: Int?): Publisher<SealedGameEventStatus.GameStatusEvent> =
        fetchUrl(resolveDatacrunchUrl(EVENT_PATH, sportType, leagueDatacrunchId, eventId).withQuery(PLAYERS_PARAMETER to nbPlayersToDisplay))

    /** The game statuses of [eventIds] (comma separated), at most [maxNumberOfEvents] of them. */
    fun fetchEvents(sportType: Sport, leagueDatacrunchId: String, eventIds: String, maxNumberOfEvents: Int): Publisher<List<SealedGameEventStatus.GameStatusEvent>> =
        fetchUrl(resolveDatacrunchUrl(EVENTS_PATH, sportType, leagueDatacrunchId).withQuery(EVENT_IDS_PARAMETER to eventIds, TOP_PARAMETER to maxNumberOfEvents))

    /** A tournament (golf, racing, tennis) of the [association]; [playerIds] narrows its players when given. */
    fun fetchTournament(
        sportType: Sport,
        leagueDatacrunchId: String,
        association: String,
        eventId: String,
        playerIds: String?,
        nbPlayersToDisplay: Int?,
    ): Publisher<SealedGameEventStatus.GameStatusEvent> =
        fetchUrl(
            resolveDatacrunchUrl(TOURNAMENT_PATH, sportType, leagueDatacrunchId, eventId)
                .withQuery(ASSOCIATION_PARAMETER to association, PLAYER_IDS_PARAMETER to playerIds, PLAYERS_PARAMETER to nbPlayersToDisplay)
        )

    /** The season's schedule of the league of the [association]. */
    fun fetchScheduleLeagueSeason(sportType: Sport, leagueDatacrunchId: String, association: String): Publisher<List<ScheduleV2Response>> =
        fetchUrl(resolveDatacrunchUrl(SCHEDULE_LEAGUE_SEASON_PATH, sportType, leagueDatacrunchId).withQuery(ASSOCIATION_PARAMETER to association))

    fun fetchEventTimeline(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<EventTimelineResponse> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId))

    fun fetchEventVideoHighlights(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<List<EventVideoInfo.Value>> =
        fetchUrl(resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId))

    /** Appends the parameters that have a value. */
    private fun String.withQuery(vararg parameters: Pair<String, Any?>): String {
        val query = parameters.filter { it.second != null }.joinToString("&") { "${it.first}=${it.second}" }
        return when {
            query.isEmpty() -> this
            contains('?') -> "$this&$query"
            else -> "$this?$query"
        }
    }

    companion object {
        /** DataCrunch's game status paths, relative to the environment's DataCrunch base. */
        const val EVENT_PATH = "{model.sportType}/{model.cmsId.datacrunch}/events/{eventId}"
        const val EVENTS_PATH = "{model.sportType}/{model.cmsId.datacrunch}/events"
        const val TOURNAMENT_PATH = "{model.sportType}/{model.cmsId.datacrunch}/tournaments/{eventId}"
        const val SCHEDULE_LEAGUE_SEASON_PATH = "{model.sportType}/{model.cmsId.datacrunch}/schedule"
        const val PLAYER_BIOS_PATH = "{model.sportType}/{model.cmsId.datacrunch}/players"
        const val PLAYER_PATH = "{model.sportType}/{model.cmsId.datacrunch}/players/{model.playerId}"
        const val TEAM_PATH = "{model.sportType}/{model.cmsId.datacrunch}/competitors/{model.competitorId}"
        const val SIGNINGS_PATH = "{model.sportType}/{model.cmsId.datacrunch}/signings"
        const val TRADES_PATH = "{model.sportType}/{model.cmsId.datacrunch}/trades"
        const val DRAFT_PICKS_PATH = "{model.sportType}/{model.cmsId.datacrunch}/draftpicks"
        private const val SEASON_PARAMETER = "season"
        private const val ASSOCIATION_PARAMETER = "association"
        private const val PLAYERS_PARAMETER = "nbPlayers"
        private const val PLAYER_IDS_PARAMETER = "playerIds"
        private const val EVENT_IDS_PARAMETER = "eventIds"
        private const val TOP_PARAMETER = "top"
    }
}
