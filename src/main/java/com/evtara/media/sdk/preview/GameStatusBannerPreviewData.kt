/*
 * Builds fixed sample game status banners for previews, with one singleton scenario for each pair
 * of sport and game phase across baseball, football, basketball, soccer and hockey. A caller picks
 * a scenario through getPreviewData, which maps a Sport and a GameState to one of the fifteen data
 * objects, and then calls toGameStatusBannerData on it. Each object passes hard-coded team names,
 * colors, records, scores and status strings to one of three private builders. Each builder fixes
 * the GameState and decides which GameStatusBannerData fields stay null. All three builders build
 * their teams through buildTeamData. No state is kept, and each conversion call creates a new
 * GameStatusBannerData.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.usecase.gamestatus.model.GameState
import com.evtara.media.sdk.usecase.gamestatus.model.GameStatusBannerData
import com.evtara.media.sdk.usecase.gamestatus.model.Possession
import com.evtara.media.sdk.usecase.gamestatus.model.SportSpecificData
import com.evtara.media.sdk.usecase.gamestatus.model.TeamData

/**
 * Preview scenarios for the Game Status Banner.
 *
 * Every scenario is converted to a [GameStatusBannerData]:
 * ```kotlin
 * val banner = GameStatusBannerPreviewData.getPreviewData(Sport.BASEBALL, GameState.LIVE).toGameStatusBannerData()
 * ```
 */
sealed class GameStatusBannerPreviewData {

    /** Convert this preview data to a [GameStatusBannerData]. */
    abstract fun toGameStatusBannerData(): GameStatusBannerData

    // ==================== Baseball ====================

    data object BaseballPregame : GameStatusBannerPreviewData() {
        /**
         * The teams, colors and records here are the same ones BaseballLive uses, so moving
         * between these two phases changes only the phase fields. BaseballPostgame changes the
         * records to 46-30 and 40-36 after its 7-4 final.
         */
        override fun toGameStatusBannerData() = createPregameData(
            sport = Sport.BASEBALL,
            homeLocation = "New York", homeName = "Yankees", homeAbbreviation = "NYY",
            homeColor = "#003087", homeRecord = "45-30",
            awayLocation = "Boston", awayName = "Red Sox", awayAbbreviation = "BOS",
            awayColor = "#BD3039", awayRecord = "40-35",
            time = "7:05PM", label = "Regular Season", subtitle = "NYY Leads Series 2-0",
        )
    }

    /**
     * The home side leads 5-3. The text "Bot 7th" becomes localizedGameStatus, and the series text
     * travels through the period parameter into localizedSeriesStatus.
     */
    data object BaseballLive : GameStatusBannerPreviewData() {
        /**
         * createLiveData stores the Baseball value with outs = 1 as sportSpecificData unchanged
         * and without checks.
         */
        override fun toGameStatusBannerData() = createLiveData(
            sport = Sport.BASEBALL,
            homeLocation = "New York", homeName = "Yankees", homeAbbreviation = "NYY",
            homeColor = "#003087", homeRecord = "45-30", homeScore = 5,
            awayLocation = "Boston", awayName = "Red Sox", awayAbbreviation = "BOS",
            awayColor = "#BD3039", awayRecord = "40-35", awayScore = 3,
            statusText = "Bot 7th", period = "NYY Leads Series 2-0",
            sportSpecificData = SportSpecificData.Baseball(outs = 1),
        )
    }

    /**
     * Each record differs from the live record by one result, to match the 7-4 home win. The home
     * record goes from 45-30 to 46-30, and the away record goes from 40-35 to 40-36.
     */
    data object BaseballPostgame : GameStatusBannerPreviewData() {
        /**
         * "FINAL" goes into localizedGameStatus, the same field that holds the inning text in
         * BaseballLive.
         */
        override fun toGameStatusBannerData() = createPostgameData(
            sport = Sport.BASEBALL,
            homeLocation = "New York", homeName = "Yankees", homeAbbreviation = "NYY",
            homeColor = "#003087", homeRecord = "46-30", homeScore = 7,
            awayLocation = "Boston", awayName = "Red Sox", awayAbbreviation = "BOS",
            awayColor = "#BD3039", awayRecord = "40-36", awayScore = 4,
            statusText = "FINAL", seriesText = "NYY Wins Series 4-1",
        )
    }

    // ==================== Football ====================

    data object FootballPregame : GameStatusBannerPreviewData() {
        /**
         * label and subtitle get the same string here, so localizedEventTitle and
         * localizedSeriesStatus hold equal text in this scenario.
         */
        override fun toGameStatusBannerData() = createPregameData(
            sport = Sport.FOOTBALL,
            homeLocation = "Kansas City", homeName = "Chiefs", homeAbbreviation = "KC",
            homeColor = "#E31837", homeRecord = "11-5",
            awayLocation = "Buffalo", awayName = "Bills", awayAbbreviation = "BUF",
            awayColor = "#00338D", awayRecord = "12-4",
            time = "1:00PM", label = "AFC Championship", subtitle = "AFC Championship",
        )
    }

    /**
     * The home side leads 21-17 while Possession.HOME is set, so this sample shows possession with
     * the leading team.
     */
    data object FootballLive : GameStatusBannerPreviewData() {
        /**
         * The clock text "2nd 5:32" becomes localizedGameStatus. The Football value with its
         * possession is stored as sportSpecificData.
         */
        override fun toGameStatusBannerData() = createLiveData(
            sport = Sport.FOOTBALL,
            homeLocation = "Kansas City", homeName = "Chiefs", homeAbbreviation = "KC",
            homeColor = "#E31837", homeRecord = "11-5", homeScore = 21,
            awayLocation = "Buffalo", awayName = "Bills", awayAbbreviation = "BUF",
            awayColor = "#00338D", awayRecord = "12-4", awayScore = 17,
            statusText = "2nd 5:32", period = "AFC Championship",
            sportSpecificData = SportSpecificData.Football(possession = Possession.HOME),
        )
    }

    /**
     * The home side wins 27-24. The records move from 11-5 and 12-4 to 12-5 each, so both teams
     * show the same record after this game.
     */
    data object FootballPostgame : GameStatusBannerPreviewData() {
        override fun toGameStatusBannerData() = createPostgameData(
            sport = Sport.FOOTBALL,
            homeLocation = "Kansas City", homeName = "Chiefs", homeAbbreviation = "KC",
            homeColor = "#E31837", homeRecord = "12-5", homeScore = 27,
            awayLocation = "Buffalo", awayName = "Bills", awayAbbreviation = "BUF",
            awayColor = "#00338D", awayRecord = "12-5", awayScore = 24,
            statusText = "FINAL", seriesText = "AFC Championship",
        )
    }

    // ==================== Basketball ====================

    data object BasketballPregame : GameStatusBannerPreviewData() {
        /**
         * The away record of 40-20 stays the same in BasketballLive and becomes 41-20 in
         * BasketballPostgame, after the away win.
         */
        override fun toGameStatusBannerData() = createPregameData(
            sport = Sport.BASKETBALL,
            homeLocation = "Los Angeles", homeName = "Lakers", homeAbbreviation = "LAL",
            homeColor = "#552583", homeRecord = "35-25",
            awayLocation = "Boston", awayName = "Celtics", awayAbbreviation = "BOS",
            awayColor = "#007A33", awayRecord = "40-20",
            time = "8:30PM", label = "Regular Season", subtitle = "BOS Leads 2-0",
        )
    }

    /**
     * The away side leads 102-98. SoccerLive is the only other live scenario where the away score
     * is higher.
     */
    data object BasketballLive : GameStatusBannerPreviewData() {
        /**
         * No sportSpecificData argument is given, so the default of null from createLiveData
         * applies.
         */
        override fun toGameStatusBannerData() = createLiveData(
            sport = Sport.BASKETBALL,
            homeLocation = "Los Angeles", homeName = "Lakers", homeAbbreviation = "LAL",
            homeColor = "#552583", homeRecord = "35-25", homeScore = 98,
            awayLocation = "Boston", awayName = "Celtics", awayAbbreviation = "BOS",
            awayColor = "#007A33", awayRecord = "40-20", awayScore = 102,
            statusText = "Q4 3:45", period = "BOS Leads 2-0",
        )
    }

    /**
     * The away side wins 118-112. The home record moves from 35-25 to 35-26, and the away record
     * moves from 40-20 to 41-20.
     */
    data object BasketballPostgame : GameStatusBannerPreviewData() {
        override fun toGameStatusBannerData() = createPostgameData(
            sport = Sport.BASKETBALL,
            homeLocation = "Los Angeles", homeName = "Lakers", homeAbbreviation = "LAL",
            homeColor = "#552583", homeRecord = "35-26", homeScore = 112,
            awayLocation = "Boston", awayName = "Celtics", awayAbbreviation = "BOS",
            awayColor = "#007A33", awayRecord = "41-20", awayScore = 118,
            statusText = "FINAL", seriesText = "BOS Wins 4-1",
        )
    }

    // ==================== Soccer ====================

    data object SoccerPregame : GameStatusBannerPreviewData() {
        /**
         * Both colors are null, so primaryColor is null for both teams. This is the only scenario
         * that does this, because SoccerLive and SoccerPostgame pass colors for the same teams.
         * Like every record here, the three-figure records are passed as plain strings.
         */
        override fun toGameStatusBannerData() = createPregameData(
            sport = Sport.SOCCER,
            homeLocation = "Manchester", homeName = "United", homeAbbreviation = "MUN",
            homeColor = null, homeRecord = "15-5-8",
            awayLocation = "Liverpool", awayName = "FC", awayAbbreviation = "LIV",
            awayColor = null, awayRecord = "18-3-7",
            time = "3:00PM", label = "Premier League", subtitle = "Agg: 1-1",
        )
    }

    /**
     * The away side leads 2-1 with "67'" as the status text. The aggregate text goes through
     * period into localizedSeriesStatus.
     */
    data object SoccerLive : GameStatusBannerPreviewData() {
        /**
         * sportSpecificData is left out, so it falls back to null as it does in every live
         * scenario except baseball and football.
         */
        override fun toGameStatusBannerData() = createLiveData(
            sport = Sport.SOCCER,
            homeLocation = "Manchester", homeName = "United", homeAbbreviation = "MUN",
            homeColor = "#DA291C", homeRecord = "15-5-8", homeScore = 1,
            awayLocation = "Liverpool", awayName = "FC", awayAbbreviation = "LIV",
            awayColor = "#C8102E", awayRecord = "18-3-7", awayScore = 2,
            statusText = "67'", period = "Agg: 2-2",
        )
    }

    /**
     * The away side wins 3-1. The middle figure of the home record grows by one, from 15-5-8 to
     * 15-6-8. The first figure of the away record grows by one, from 18-3-7 to 19-3-7.
     */
    data object SoccerPostgame : GameStatusBannerPreviewData() {
        override fun toGameStatusBannerData() = createPostgameData(
            sport = Sport.SOCCER,
            homeLocation = "Manchester", homeName = "United", homeAbbreviation = "MUN",
            homeColor = "#DA291C", homeRecord = "15-6-8", homeScore = 1,
            awayLocation = "Liverpool", awayName = "FC", awayAbbreviation = "LIV",
            awayColor = "#C8102E", awayRecord = "19-3-7", awayScore = 3,
            statusText = "FINAL", seriesText = "Agg: 4-2",
        )
    }

    // ==================== Hockey ====================

    data object HockeyPregame : GameStatusBannerPreviewData() {
        /**
         * The teams, colors and records match HockeyLive exactly, so changing only the GameState
         * given to getPreviewData leaves the team data the same.
         */
        override fun toGameStatusBannerData() = createPregameData(
            sport = Sport.HOCKEY,
            homeLocation = "Toronto", homeName = "Maple Leafs", homeAbbreviation = "TOR",
            homeColor = "#00205B", homeRecord = "30-15-5",
            awayLocation = "Montreal", awayName = "Canadiens", awayAbbreviation = "MTL",
            awayColor = "#AF1E2D", awayRecord = "25-20-5",
            time = "7:00PM", label = "Regular Season", subtitle = "TOR Leads 2-1",
        )
    }

    /**
     * The home side leads 3-2, and "3rd 12:45" becomes localizedGameStatus.
     */
    data object HockeyLive : GameStatusBannerPreviewData() {
        /**
         * No sportSpecificData is passed, so the banner data carries null for it.
         */
        override fun toGameStatusBannerData() = createLiveData(
            sport = Sport.HOCKEY,
            homeLocation = "Toronto", homeName = "Maple Leafs", homeAbbreviation = "TOR",
            homeColor = "#00205B", homeRecord = "30-15-5", homeScore = 3,
            awayLocation = "Montreal", awayName = "Canadiens", awayAbbreviation = "MTL",
            awayColor = "#AF1E2D", awayRecord = "25-20-5", awayScore = 2,
            statusText = "3rd 12:45", period = "TOR Leads 2-1",
        )
    }

    /**
     * The home side wins 4-2. The first figure of the home record grows by one, from 30-15-5 to
     * 31-15-5. The second figure of the away record grows by one, from 25-20-5 to 25-21-5.
     */
    data object HockeyPostgame : GameStatusBannerPreviewData() {
        /**
         * The series text goes into localizedSeriesStatus, the same field that holds the "TOR
         * Leads 2-1" text before and during the game.
         */
        override fun toGameStatusBannerData() = createPostgameData(
            sport = Sport.HOCKEY,
            homeLocation = "Toronto", homeName = "Maple Leafs", homeAbbreviation = "TOR",
            homeColor = "#00205B", homeRecord = "31-15-5", homeScore = 4,
            awayLocation = "Montreal", awayName = "Canadiens", awayAbbreviation = "MTL",
            awayColor = "#AF1E2D", awayRecord = "25-21-5", awayScore = 2,
            statusText = "FINAL", seriesText = "TOR Wins 4-2",
        )
    }

    // ==================== Shared Builders ====================

    companion object {
        /**
         * Every TeamData built by buildTeamData gets this one value as seoIdentifier, so the home
         * and away teams in all fifteen scenarios share it.
         */
        private const val JUNK_ID = ""

        /**
         * The location fills localizedLocation and the abbreviation fills localizedAbbreviation.
         * Both LocalizeText arguments always get the same string, so no preview text differs
         * between the two. No logo URL is given, so the logo placeholder shows.
         */
        private fun buildTeamData(
            location: String,
            name: String,
            abbreviation: String,
            color: String?,
            record: String,
        ) = TeamData(
            logoUrl = "",
            localizedLocation = LocalizeText(location, location),
            localizedAbbreviation = LocalizeText(abbreviation, abbreviation),
            localizedClub = LocalizeText(name, name),
            primaryColor = color,
            record = record,
            competitorId = null,
            seoIdentifier = JUNK_ID,
        )

        /**
         * A pregame banner has no scores, status or sport-specific data. It is the only builder
         * that sets the game time and event title: label goes into localizedEventTitle and
         * subtitle into localizedSeriesStatus.
         */
        private fun createPregameData(
            sport: Sport,
            homeLocation: String, homeName: String, homeAbbreviation: String, homeColor: String?, homeRecord: String,
            awayLocation: String, awayName: String, awayAbbreviation: String, awayColor: String?, awayRecord: String,
            time: String, label: String?, subtitle: String?,
        ) = GameStatusBannerData(
            sport = sport,
            gameState = GameState.PREGAME,
            homeTeam = buildTeamData(homeLocation, homeName, homeAbbreviation, homeColor, homeRecord),
            awayTeam = buildTeamData(awayLocation, awayName, awayAbbreviation, awayColor, awayRecord),
            localizedEventTitle = label?.let { LocalizeText(it, it) },
            localizedSeriesStatus = subtitle?.let { LocalizeText(it, it) },
            localizedGameTime = LocalizeText(time, time),
            homeScore = null,
            awayScore = null,
            localizedGameStatus = null,
            sportSpecificData = null,
        )

        /**
         * The parameter named period is stored in localizedSeriesStatus, and localizedEventTitle
         * stays null.
         * sportSpecificData defaults to null; only BaseballLive and FootballLive pass one.
         */
        private fun createLiveData(
            sport: Sport,
            homeLocation: String, homeName: String, homeAbbreviation: String, homeColor: String?, homeRecord: String, homeScore: Int,
            awayLocation: String, awayName: String, awayAbbreviation: String, awayColor: String?, awayRecord: String, awayScore: Int,
            statusText: String, period: String?,
            sportSpecificData: SportSpecificData? = null,
        ) = GameStatusBannerData(
            sport = sport,
            gameState = GameState.LIVE,
            homeTeam = buildTeamData(homeLocation, homeName, homeAbbreviation, homeColor, homeRecord),
            awayTeam = buildTeamData(awayLocation, awayName, awayAbbreviation, awayColor, awayRecord),
            localizedEventTitle = null,
            localizedSeriesStatus = period?.let { LocalizeText(it, it) },
            localizedGameTime = null,
            homeScore = homeScore,
            awayScore = awayScore,
            localizedGameStatus = LocalizeText(statusText, statusText),
            sportSpecificData = sportSpecificData,
        )

        /**
         * sportSpecificData is always null here, so outs and possession are never shown after a
         * game. seriesText is stored in localizedSeriesStatus, the same field the live subtitle
         * uses.
         */
        private fun createPostgameData(
            sport: Sport,
            homeLocation: String, homeName: String, homeAbbreviation: String, homeColor: String?, homeRecord: String, homeScore: Int,
            awayLocation: String, awayName: String, awayAbbreviation: String, awayColor: String?, awayRecord: String, awayScore: Int,
            statusText: String, seriesText: String?,
        ) = GameStatusBannerData(
            sport = sport,
            gameState = GameState.POSTGAME,
            homeTeam = buildTeamData(homeLocation, homeName, homeAbbreviation, homeColor, homeRecord),
            awayTeam = buildTeamData(awayLocation, awayName, awayAbbreviation, awayColor, awayRecord),
            localizedEventTitle = null,
            localizedSeriesStatus = seriesText?.let { LocalizeText(it, it) },
            localizedGameTime = null,
            homeScore = homeScore,
            awayScore = awayScore,
            localizedGameStatus = LocalizeText(statusText, statusText),
            sportSpecificData = null,
        )

        /** Get preview data for a given [Sport] and [GameState]; throws for a sport without previews. */
        fun getPreviewData(sport: Sport, gameState: GameState): GameStatusBannerPreviewData = when (sport) {
            // The inner when is used as an expression and has no else branch, so it must cover
            // every GameState. Adding a state stops this from compiling until each sport handles
            // it.
            Sport.BASEBALL -> when (gameState) {
                // Each branch returns the singleton object itself, so repeated calls with the same
                // arguments give the same instance. Only toGameStatusBannerData creates new data.
                GameState.PREGAME -> BaseballPregame
                GameState.LIVE -> BaseballLive
                GameState.POSTGAME -> BaseballPostgame
            }
            // The football branches follow the same phase order as baseball, so every sport maps
            // PREGAME, LIVE and POSTGAME to its matching object.
            Sport.FOOTBALL -> when (gameState) {
                GameState.PREGAME -> FootballPregame
                GameState.LIVE -> FootballLive
                GameState.POSTGAME -> FootballPostgame
            }
            // As with the other sports, the basketball objects are reached only through this
            // branch or by direct reference.
            Sport.BASKETBALL -> when (gameState) {
                GameState.PREGAME -> BasketballPregame
                GameState.LIVE -> BasketballLive
                GameState.POSTGAME -> BasketballPostgame
            }
            // Choosing the soccer PREGAME branch leads to the only scenario with null team colors.
            Sport.SOCCER -> when (gameState) {
                GameState.PREGAME -> SoccerPregame
                GameState.LIVE -> SoccerLive
                GameState.POSTGAME -> SoccerPostgame
            }
            // Any Sport outside these five branches reaches the else below. It throws an
            // IllegalArgumentException whose message includes the sport's string form, so a caller
            // that passes another sport must handle the exception.
            Sport.HOCKEY -> when (gameState) {
                GameState.PREGAME -> HockeyPregame
                GameState.LIVE -> HockeyLive
                GameState.POSTGAME -> HockeyPostgame
            }
            else -> throw IllegalArgumentException("Sport $sport is not supported for preview")
        }
    }
}
