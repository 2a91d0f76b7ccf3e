package com.evtara.media.sdk.http.nextgenstats

import com.evtara.media.sdk.model.nextgensports.response.NextGenLeaguePlayerBiosResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerBioResponse

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.safeReplace
import com.evtara.media.sdk.http.instantiateNextGenStatsHttpClient
import com.evtara.media.sdk.http.resolveTemplateUrl
import com.evtara.media.sdk.model.configuration.scoreboard.schedule.nextgen.NextGenScoreboardSchedule
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.response.BetSlipInfoResponse
import com.evtara.media.sdk.repository.EnvironmentRepository
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.sdk.model.nextgensports.NextGenRacingTournamentCompetitor
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.response.NextGenScheduleV2Response
import com.evtara.media.sdk.model.nextgensports.response.NextGenDraftPick
import com.evtara.media.sdk.model.nextgensports.response.NextGenSigning
import com.evtara.media.sdk.model.nextgensports.response.NextGenTrade
import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamDetailsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenTournamentStatus
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Single

/**
 * Next Gen Stats access shared by the repositories: they fill a configured URL template with
 * [buildPath], make it absolute with [configuration] and read the body through [httpClient].
 *
 * @property configuration Resolves a relative path against the current environment's Next Gen
 * Stats base URL.
 * @property language The brand whose code and language fill the last two [buildPath] slots.
 */
@Single
class NextGenStatsApi(
    json: Json,
    val configuration: EnvironmentRepository,
    val language: Brand,
) {
    val httpClient: HttpClient = instantiateNextGenStatsHttpClient(json)

    /**
     * Fills the template's placeholders by position; a null argument leaves its placeholder as is.
     * The sport, league, event, competitor, category, brand and language placeholders are the ones
     * [resolveTemplateUrl] knows; "{seasonType}" and "{filterId}" are filled here.
     */
    fun buildPath(
        url: String,
        sportType: Sport?,
        leagueDatacrunchId: String?,
        eventId: String?,
        competitorId: Int?,
        filterId: Int?,
        category: String?,
        seasonType: Int?,
        brandCode: String?,
        languageCode: String?,
    ): String = resolveTemplateUrl(
        url,
        sportType = sportType,
        leagueDatacrunchId = leagueDatacrunchId,
        eventId = eventId,
        competitorId = competitorId?.toString(),
        category = category,
        brand = brandCode,
        locale = languageCode,
    ).safeReplace("{seasonType}", seasonType?.toString())
        .safeReplace("{filterId}", filterId?.toString())

    /** One game's status; [count] limits its players' stats when given. */
    suspend fun fetchEvent(sport: Sport, leagueDatacrunchId: String, eventId: String, count: Int?): SealedGameEventStatus.NextGenGameStatus =
        get(EVENT_PATH, sport, leagueDatacrunchId, eventId, COUNT_PARAMETER to count)

    /** The games of [eventIds] (comma separated), at most [count] of them. */
    suspend fun fetchEvents(sport: Sport, leagueDatacrunchId: String, eventIds: String, count: Int): List<SealedGameEventStatus.NextGenGameStatus> =
        get(EVENTS_PATH, sport, leagueDatacrunchId, null, EVENT_IDS_PARAMETER to eventIds, COUNT_PARAMETER to count)

    /** A tournament (golf, tennis); [playerIds] narrows its players when given. */
    suspend fun fetchTournament(sport: Sport, leagueDatacrunchId: String, eventId: String, playerIds: String?, count: Int?): SealedGameEventStatus.NextGenTournament =
        get(TOURNAMENT_PATH, sport, leagueDatacrunchId, eventId, PLAYER_IDS_PARAMETER to playerIds, COUNT_PARAMETER to count)

    /** A race's competitors ranked by [statType]. */
    suspend fun fetchRacingTournament(
        leagueDatacrunchId: String,
        eventId: String,
        statType: String,
        playerIds: String?,
        count: Int?,
    ): List<NextGenRacingTournamentCompetitor> =
        get(
            RACING_TOURNAMENT_PATH, Sport.RACING, leagueDatacrunchId, eventId,
            STAT_TYPE_PARAMETER to statType, PLAYER_IDS_PARAMETER to playerIds, COUNT_PARAMETER to count
        )

    suspend fun fetchScheduleLeagueSeason(sport: Sport, leagueDatacrunchId: String): List<NextGenScheduleV2Response> =
        get(SCHEDULE_LEAGUE_SEASON_PATH, sport, leagueDatacrunchId, null)

    /** The rosters of the league's teams, each player with the bio fields the player pages show. */
    suspend fun fetchLeaguePlayerBios(sport: Sport, leagueDatacrunchId: String): List<NextGenLeaguePlayerBiosResponse> =
        get(PLAYER_BIOS_PATH, sport, leagueDatacrunchId, null)

    /** One player's bio. */
    suspend fun fetchPlayerBio(sport: Sport, leagueDatacrunchId: String, playerId: Int): NextGenPlayerBioResponse =
        get(PLAYER_PATH.safeReplace("{model.playerId}", playerId.toString()), sport, leagueDatacrunchId, null)

    /** A team's details; [sportType] is the sport's key as the team pages hold it. */
    suspend fun fetchTeamDetails(sportType: String, leagueDatacrunchId: String, teamId: Int): NextGenTeamDetailsResponse =
        httpClient.get(
            configuration.getNextGenStatsUrl(
                buildPath(TEAM_PATH, null, leagueDatacrunchId, null, teamId, null, null, null, language.code, language.locale.language)
                    .safeReplace("{model.sportType}", sportType)
            )
        ).body()

    /** A league's free agency signings. */
    suspend fun fetchSignings(sport: Sport, leagueDatacrunchId: String): List<NextGenSigning> =
        get(SIGNINGS_PATH, sport, leagueDatacrunchId, null)

    /** A league's trades. */
    suspend fun fetchTrades(sport: Sport, leagueDatacrunchId: String): List<NextGenTrade> =
        get(TRADES_PATH, sport, leagueDatacrunchId, null)

    /** A league's draft picks of a [season]. */
    suspend fun fetchDraftPicks(sport: Sport, leagueDatacrunchId: String, season: Int): List<NextGenDraftPick> =
        get(DRAFT_PICKS_PATH, sport, leagueDatacrunchId, null, SEASON_PARAMETER to season)

    suspend fun fetchTournamentStatus(sport: Sport, leagueDatacrunchId: String, eventId: String): NextGenTournamentStatus =
        get(TOURNAMENT_STATUS_PATH, sport, leagueDatacrunchId, eventId)

    /** The bet slip's bets of [betIds] ("marketId:betId", comma separated), in the brand's language. */
    suspend fun getBetSlipInfo(betIds: List<BetData>): List<BetSlipInfoResponse> =
        httpClient.get(
            configuration.getNextGenStatsUrl(
                buildPath(BET_SLIP_PATH, null, null, null, null, null, null, null, language.code, language.locale.language)
            ) + "?$BET_IDS_PARAMETER=${betIds.joinToString(",")}"
        ).body()

    /** A league's scoreboard schedule from the configured schedule [url] (absolute, or relative to Next Gen Stats). */
    suspend fun fetchSchedule(url: String): NextGenScoreboardSchedule =
        httpClient.get(configuration.getNextGenStatsUrl(url)).body()

    /** The scoreboard's events of each of [leagues], by league, from the configured scoreboard [url] template. */
    suspend fun fetchScoreboard(
        url: String,
        leagues: List<String>,
        nbPlayersToDisplay: Int,
        date: String? = null,
        weekId: Int? = null,
    ): Map<String, List<SealedGameEventStatus.NextGenEvent>> =
        httpClient.get(resolveScoreboardUrl(url, leagues, nbPlayersToDisplay, date, weekId)).body()

    /**
     * Fills the scoreboard URL template as the DataCrunch scoreboard does: leagues comma separated,
     * the date filters that are set ("date=...&weekId=..."), the player count and the brand.
     */
    fun resolveScoreboardUrl(
        url: String,
        leagues: List<String>,
        nbPlayersToDisplay: Int,
        date: String? = null,
        weekId: Int? = null,
    ): String {
        val dateFilters = listOfNotNull(
            date?.let { "date=$it" },
            weekId?.let { "weekId=$it" }
        ).joinToString("&")

        return configuration.getNextGenStatsUrl(url)
            .safeReplace("{leagues}", leagues.joinToString(","))
            .safeReplace("{dateFilters}", dateFilters)
            .safeReplace("{nbPlayersToDisplay}", nbPlayersToDisplay.toString())
            .safeReplace("{brand}", language.code)
    }

    /** Reads [path] filled for the brand's language, with the query parameters that have a value. */
    private suspend inline fun <reified T> get(
        path: String,
        sport: Sport,
        leagueDatacrunchId: String,
        eventId: String?,
        vararg parameters: Pair<String, Any?>,
    ): T {
        val url = configuration.getNextGenStatsUrl(
            buildPath(path, sport, leagueDatacrunchId, eventId, null, null, null, null, language.code, language.locale.language)
        )
        val query = parameters.filter { it.second != null }.joinToString("&") { "${it.first}=${it.second}" }
        return httpClient.get(if (query.isEmpty()) url else "$url?$query").body()
    }

    companion object {
        /** Next Gen Stats' game status paths, relative to the environment's Next Gen Stats base. */
        const val EVENT_PATH = "{lang}/{model.sportType}/{model.cmsId.datacrunch}/events/{eventId}"
        const val EVENTS_PATH = "{lang}/{model.sportType}/{model.cmsId.datacrunch}/events"
        const val TOURNAMENT_PATH = "{lang}/{model.sportType}/{model.cmsId.datacrunch}/tournaments/{eventId}"
        const val RACING_TOURNAMENT_PATH = "{lang}/{model.sportType}/{model.cmsId.datacrunch}/races/{eventId}"
        const val SCHEDULE_LEAGUE_SEASON_PATH = "{lang}/{model.sportType}/{model.cmsId.datacrunch}/schedule"
        const val PLAYER_BIOS_PATH = "{lang}/{model.sportType}/{model.cmsId.datacrunch}/players"
        const val PLAYER_PATH = "{lang}/{model.sportType}/{model.cmsId.datacrunch}/players/{model.playerId}"
        const val TEAM_PATH = "{lang}/{model.sportType}/{model.cmsId.datacrunch}/teams/{model.competitorId}"
        const val SIGNINGS_PATH = "{lang}/{model.sportType}/{model.cmsId.datacrunch}/signings"
        const val TRADES_PATH = "{lang}/{model.sportType}/{model.cmsId.datacrunch}/trades"
        const val DRAFT_PICKS_PATH = "{lang}/{model.sportType}/{model.cmsId.datacrunch}/draftpicks"
        private const val SEASON_PARAMETER = "season"
        const val BET_SLIP_PATH = "{lang}/betting/betslip"
        private const val BET_IDS_PARAMETER = "betIds"
        const val TOURNAMENT_STATUS_PATH = "{lang}/{model.sportType}/{model.cmsId.datacrunch}/tournaments/{eventId}/status"
        private const val COUNT_PARAMETER = "count"
        private const val EVENT_IDS_PARAMETER = "eventIds"
        private const val PLAYER_IDS_PARAMETER = "playerIds"
        private const val STAT_TYPE_PARAMETER = "statType"
    }
}
