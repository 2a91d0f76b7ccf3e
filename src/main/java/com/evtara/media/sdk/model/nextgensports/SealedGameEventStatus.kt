/*
 * Models the status of a sports event from two feeds and exposes both through one sealed
 * interface, so screens can read either source the same way. NextGenGameStatus and
 * NextGenTournament are decoded as the polymorphic NextGenEvent, picked by the "game" or
 * "tournament" serial name. GameStatusEvent carries the DataCrunch shape, with nested results,
 * odds, tennis players and sport-specific data. Each class keeps its raw English and French
 * strings and its TSN and RDS lists as constructor fields, and builds LocalizeText and BrandValue
 * views from them at construction as @Transient values. Nullable nested results and odds are
 * wrapped in sealed NoResult, NoEventOddsValue and similar objects, so callers can match them
 * exhaustively.
 */
package com.evtara.media.sdk.model.nextgensports

import androidx.annotation.Keep
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.BrandValue
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.DateWithTimeDeserializer
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.model.datacrunch.Player
import com.evtara.media.sdk.model.datacrunch.response.NextGenAtBatResponse
import com.evtara.media.sdk.serialization.EnumWithMultipleKeys
import korlibs.time.DateTimeTz
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonNames

/**
 * The status of a sports event as the scoreboards and event pages read it: a game or tournament
 * from the DataCrunch feed (GameStatusEvent), or a game or tournament from the NextGen stats API.
 * The sub-interfaces group them by the kind of sport their views show: team games, player
 * events (golf, racing) and tennis matches.
 */
sealed interface SealedGameEventStatus : java.io.Serializable {
    /**
     * The event's identifier as the feed sends it. It is the first property that
     * GameStatusEvent.equals and hashCode compare.
     */
    val eventId: String
    /**
     * Each implementation derives this from a numeric status code. A code that no table knows
     * comes out as EventStatus.UNKNOWN.
     */
    val status: EventStatus
    /**
     * Null when the feed sent no start time. Each implementation names its own deserializer for
     * the date text.
     */
    val dateGMT: DateTimeTz?
    val eventBroadcastStations: List<BroadcastStation>
    /**
     * A pair of video lists, TSN first and RDS second. Every implementation here builds it from
     * its liveStreamsTsn and liveStreamsRds lists.
     */
    val liveStreams: BrandValue<List<EventVideoInfo.Value>>
    /**
     * Built the same way from the videosTsn and videosRds lists. The hasHighlights flags of
     * GameStatusEvent play no part in it.
     */
    val highlights: BrandValue<List<EventVideoInfo.Value>>
    /**
     * Computed from the feed's sport id. Its value tells a caller which sub-interface's fields are
     * meaningful for a given instance.
     */
    val sportType: SportType
    /**
     * English and French title. How a missing French text is filled in differs by implementation:
     * the NextGen classes copy the English text, GameStatusEvent does not.
     */
    val localizedEventTitle: LocalizeText

    /** The event's SEO identifier (the game code of its web pages), by language; empty where the feed gives none. */
    val localizedSeoIdentifier: LocalizeText
        get() = LocalizeText("", "")

    /** The event's id across the sports feeds, where the feed gives one. */
    val globalId: Long?
        get() = null

    /**
     * Implemented here by NextGenGameStatus and GameStatusEvent. Both also implement the tennis
     * view, so sportType decides which view applies.
     */
    sealed interface SealedTeamEventStatus : SealedGameEventStatus {
        val localizedGameStatus: LocalizeText
        val localizedSeriesStatus: LocalizeText
    }

    /**
     * Adds no members. It only marks events shown as a player field, implemented here by
     * NextGenTournament and GameStatusEvent.
     */
    sealed interface SealedPlayerEventStatus : SealedGameEventStatus

    /**
     * Shares localizedGameStatus with the team view. A class that implements both, as both game
     * classes here do, provides one property that serves each.
     */
    sealed interface SealedTennisEventStatus : SealedGameEventStatus {
        /**
         * Only NextGenGameStatus can carry a value. GameStatusEvent always returns null.
         */
        val matchId: String?
        val localizedGameStatus: LocalizeText
    }

    /** What the NextGen scoreboard lists for a league: games and tournaments, told apart by "type". */
    @Serializable
    sealed interface NextGenEvent : SealedGameEventStatus

    /**
     * A game from the NextGen stats API. Its status is numbered as in EventStatus.STATUS_MAP; the
     * scores, sport details and betting line are in event.
     */
    @Serializable
    @SerialName("game")
    data class NextGenGameStatus(
        override val eventId: String,
        private val statusId: Int = -1,
        private val sportId: Int? = null,
        @Serializable(DateTimeTzDeserializer::class) override val dateGMT: DateTimeTz? = null,
        val event: Event = Event(),
        override val eventBroadcastStations: List<BroadcastStation> = emptyList(),
        override val matchId: String? = null,
        private val liveStreamsTsn: List<EventVideoInfo.Value> = emptyList(),
        private val liveStreamsRds: List<EventVideoInfo.Value> = emptyList(),
        private val videosTsn: List<EventVideoInfo.Value> = emptyList(),
        private val videosRds: List<EventVideoInfo.Value> = emptyList(),
    ) : NextGenEvent, SealedTeamEventStatus, SealedTennisEventStatus {

        /**
         * Looks statusId up in EventStatus.STATUS_MAP. The default -1, or any code the map lacks,
         * falls back to UNKNOWN.
         */
        override val status: EventStatus
            get() = EventStatus.STATUS_MAP[statusId] ?: EventStatus.UNKNOWN

        /**
         * Only the tennis sport id gives TENNIS. A null or any other id gives TEAM, so this class
         * never reports PLAYER.
         */
        override val sportType: SportType
            get() = if (sportId == SportType.SPORT_ID_TENNIS) SportType.TENNIS else SportType.TEAM

        @Transient
        override val liveStreams = BrandValue(liveStreamsTsn, liveStreamsRds)

        /**
         * Highlights come from the per-brand video lists, TSN first and RDS second.
         */
        @Transient
        override val highlights = BrandValue(videosTsn, videosRds)

        /**
         * These three properties delegate to values Event computed when it was built. A missing
         * Event falls back to the default Event(), whose texts are all empty.
         */
        override val localizedEventTitle: LocalizeText
            get() = event.localizeTitle

        /**
         * The game's clock or state text serves as the game status for both the team and the
         * tennis views.
         */
        override val localizedGameStatus: LocalizeText
            get() = event.localizeFormattedTime

        /**
         * Series text, such as a playoff standing, with the French value falling back to English
         * inside Event.
         */
        override val localizedSeriesStatus: LocalizeText
            get() = event.localizeSeriesStatus

        /** The teams (first and second, in the order the sport lists them), clock and details. */
        @Serializable
        data class Event(
            val firstResult: Result? = null,
            val secondResult: Result? = null,
            private val title: String? = null,
            private val titleFr: String? = null,
            private val formattedTime: String? = null,
            private val formattedTimeFr: String? = null,
            private val seriesStatus: String? = null,
            private val seriesStatusFr: String? = null,
            val venue: String? = null,
            val footballData: FootballData? = null,
            val baseballData: NextGenAtBatResponse.BaseballData? = null,
            val soccerData: SoccerData? = null,
            val bettingData: BettingData? = null,
        ) : java.io.Serializable {
            /**
             * The French text falls back to the English one, and a missing English text becomes
             * empty. For example, title "Final" with no titleFr gives ("Final", "Final").
             */
            @Transient
            val localizeTitle = LocalizeText(title.orEmpty(), titleFr ?: title.orEmpty())

            /**
             * Same fallback as the title: formattedTime "2nd 05:12" with formattedTimeFr null
             * gives that string in both languages.
             */
            @Transient
            val localizeFormattedTime = LocalizeText(formattedTime.orEmpty(), formattedTimeFr ?: formattedTime.orEmpty())

            /**
             * Same fallback. Both texts absent gives two empty strings.
             */
            @Transient
            val localizeSeriesStatus = LocalizeText(seriesStatus.orEmpty(), seriesStatusFr ?: seriesStatus.orEmpty())
        }

        /**
         * One side of a NextGen game. Every field may be absent, including the competitor.
         */
        @Serializable
        data class Result(
            val competitor: Competitor? = null,
            val score: Int? = null,
            val shootoutScore: Int? = null,
            private val outcome: String? = null,
            private val timeoutsLeft: String? = null,
        ) : java.io.Serializable {
            /**
             * Null when no competitor was sent. It reads straight from Competitor, so it never
             * changes independently of it.
             */
            val competitorId: Int?
                get() = competitor?.competitorId

            /**
             * Null when no competitor was sent.
             */
            val seoIdentifier: String?
                get() = competitor?.seoIdentifier

            /**
             * Converts to the shared TeamResult, passing the raw outcome string unparsed, unlike
             * SealedResult.Result, which also derives an Outcome enum.
             */
            fun toTeamResult(): TeamResult = TeamResult(competitor, score, shootoutScore, outcome, timeoutsLeft)
        }

        /**
         * Football-only details. Every field stays null when the feed omits it.
         */
        @Serializable
        data class FootballData(
            val possessionCompetitorId: Int? = null,
            val fieldPosition: String? = null,
            val redZone: Boolean? = null,
        ) : java.io.Serializable

        /**
         * Red-card counts for a soccer game. Each is null when the feed omits it.
         */
        @Serializable
        data class SoccerData(
            val topCompetitorRedCards: Int? = null,
            val bottomCompetitorRedCards: Int? = null,
        ) : java.io.Serializable

        /** The betting line shown as "line total". */
        @Serializable
        data class BettingData(
            val line: String? = null,
            val total: String? = null,
        ) : java.io.Serializable
    }

    /** A golf tournament or race from the NextGen stats API, with each player's standing. */
    @Serializable
    @SerialName("tournament")
    data class NextGenTournament(
        override val eventId: String,
        private val statusId: Int = -1,
        @Serializable(DateTimeTzDeserializer::class) override val dateGMT: DateTimeTz? = null,
        private val title: String? = null,
        private val titleFr: String? = null,
        val golfCourse: GameStatusEvent.GolfCourse = GameStatusEvent.GolfCourse(),
        private val players: List<NexGenPlayerEventExtraStats> = emptyList(),
        override val eventBroadcastStations: List<BroadcastStation> = emptyList(),
        private val liveStreamsTsn: List<EventVideoInfo.Value> = emptyList(),
        private val liveStreamsRds: List<EventVideoInfo.Value> = emptyList(),
        private val videosTsn: List<EventVideoInfo.Value> = emptyList(),
        private val videosRds: List<EventVideoInfo.Value> = emptyList(),
    ) : NextGenEvent, SealedPlayerEventStatus {

        /**
         * Same lookup as in NextGenGameStatus: an unmapped or default -1 statusId gives UNKNOWN.
         */
        override val status: EventStatus
            get() = EventStatus.STATUS_MAP[statusId] ?: EventStatus.UNKNOWN

        /**
         * Always PLAYER, whatever the tournament's sport.
         */
        override val sportType: SportType
            get() = SportType.PLAYER

        /**
         * The tournament's streams and videos are paired by brand, TSN first and RDS second.
         */
        @Transient
        override val liveStreams = BrandValue(liveStreamsTsn, liveStreamsRds)

        /**
         * Highlights come from videosTsn and videosRds.
         */
        @Transient
        override val highlights = BrandValue(videosTsn, videosRds)

        /**
         * The French title falls back to the English one. Both absent gives two empty strings.
         */
        @Transient
        override val localizedEventTitle = LocalizeText(title.orEmpty(), titleFr ?: title.orEmpty())

        /**
         * Computed once per instance from the private players list, in the same order. An empty
         * list gives an empty result.
         */
        @Transient
        val playersStats: List<PlayerEventStats> = players.map { it.toPlayerEventStats() }

        /**
         * One player's entry in a tournament. The player field has no default, so an entry without
         * it fails to decode, while a missing stats object becomes an empty Stats.
         */
        @Serializable
        data class NexGenPlayerEventExtraStats(
            val player: NextGenAtBatResponse.PlayerWithStats,
            val stats: Stats = Stats(),
        ) : java.io.Serializable {

            /** A golfer's standing and round; each text has an English and a French field. */
            @Serializable
            data class Stats(
                val place: String? = null,
                private val placeDisplay: String? = null,
                private val placeDisplayFr: String? = null,
                val round: String? = null,
                @Serializable(DateTimeTzDeserializer::class) val teeOffTimeGMT: DateTimeTz? = null,
                val thru: String? = null,
                private val scoreCurrentDisplay: String? = null,
                private val scoreCurrentDisplayFr: String? = null,
                private val scoreTotalDisplay: String? = null,
                private val scoreTotalDisplayFr: String? = null,
            ) : java.io.Serializable {
                /**
                 * The French text falls back to the English one. For example, placeDisplay "T3"
                 * with no French value gives "T3" in both languages.
                 */
                @Transient
                val localizePlaceDisplay = LocalizeText(placeDisplay.orEmpty(), placeDisplayFr ?: placeDisplay.orEmpty())

                /**
                 * Same fallback for the current-round score text.
                 */
                @Transient
                val localizeScoreCurrentDisplay =
                    LocalizeText(scoreCurrentDisplay.orEmpty(), scoreCurrentDisplayFr ?: scoreCurrentDisplay.orEmpty())

                /**
                 * Same fallback for the total score text. Both absent gives empty strings.
                 */
                @Transient
                val localizeScoreTotalDisplay =
                    LocalizeText(scoreTotalDisplay.orEmpty(), scoreTotalDisplayFr ?: scoreTotalDisplay.orEmpty())
            }
        }
    }

/**
 * The DataCrunch form of an event, used for team games, player events and tennis alike; sportId
 * selects the reading. statusID and sportId have no defaults, so JSON without them fails to
 * decode. Nested events hold child events of the same type.
 */
@Serializable
data class GameStatusEvent(
    override val eventId: String,
    val eventTitle: String? = null,
    val eventTitleFr: String? = null,
    val seriesStatus: String? = null,
    val seriesStatusFr: String? = null,
    val gameStatus: String? = null,
    val gameStatusFr: String? = null,
    val roundTitle: String? = null,
    val roundTitleFr: String? = null,
    val statusID: Int,
    override val eventBroadcastStations: List<com.evtara.media.sdk.model.nextgensports.BroadcastStation> = emptyList(),
    val homeEventResult: SealedResult.Result? = null,
    val awayEventResult: SealedResult.Result? = null,
    @Serializable(DateWithTimeDeserializer::class) override val dateGMT: DateTimeTz? = null,
    @Serializable(DateWithTimeDeserializer::class) val endDate: DateTimeTz? = null,
    val eventSpecificData: SpecificData? = null,
    val seoIdentifier: String? = null,
    val seasonType: String? = null,
    val sportId: Int,
    val playerEventStatsList: List<PlayerEventStatsList> = emptyList(),
    val venue: String? = null,
    val round: Int? = null,
    val eventOdds: SealedEventOdds.EventOddsValue? = null,
    val player1Result: SealedTennisPlayerResult.TennisPlayerResult? = null,
    val player2Result: SealedTennisPlayerResult.TennisPlayerResult? = null,
    val isTsnImmersive: Boolean? = false,
    val isRdsImmersive: Boolean? = false,
    val liveStreamsTsn: List<EventVideoInfo.Value> = emptyList(),
    val liveStreamsRds: List<EventVideoInfo.Value> = emptyList(),
    val hasHighlightsTsn: Boolean? = null,
    val hasHighlightsRds: Boolean? = null,
    val isRdsARCompatible: Boolean? = null,
    val isTsnARCompatible: Boolean? = null,
    val arEventId: Int? = null,
    val videosTsn: List<EventVideoInfo.Value> = emptyList(),
    val videosRds: List<EventVideoInfo.Value> = emptyList(),
    val periodTitle: String? = null,
    val periodTitleFr: String? = null,
    val events: List<GameStatusEvent> = emptyList(),
    override val globalId: Long? = null) : SealedTeamEventStatus, SealedPlayerEventStatus, SealedTennisEventStatus {

    // The same identifier fills both languages. A null seoIdentifier becomes an empty string.
    override val localizedSeoIdentifier: LocalizeText
        get() = LocalizeText(seoIdentifier.orEmpty(), seoIdentifier.orEmpty())

    // Derived values, computed on construction and not part of the serialized form
    @Transient
    val eventTitleText = LocalizeText(eventTitle.orDefault(), eventTitleFr.orDefault())
    // Unlike the NextGen classes, each language goes through orDefault on its own, so a missing
    // French text is not filled from the English one.
    @Transient
    override val localizedSeriesStatus = LocalizeText(seriesStatus.orDefault(), seriesStatusFr.orDefault())
    // Built from gameStatus and gameStatusFr, each taken on its own. It backs localizedGameStatus.
    @Transient
    val gameStatusText = LocalizeText(gameStatus.orDefault(), gameStatusFr.orDefault())
    // Round title pair, each language taken on its own.
    @Transient
    val localizedRoundTitle = LocalizeText(roundTitle.orDefault(), roundTitleFr.orDefault())
    // Period title pair, each language taken on its own.
    @Transient
    val localizedPeriodTitle = LocalizeText(periodTitle.orDefault(), periodTitleFr.orDefault())

    // A null flag counts as false, so only an explicit true marks a brand as immersive.
    @Transient
    val immersive = BrandValue(isTsnImmersive == true, isRdsImmersive == true)
    // Streams paired by brand from the two public lists.
    @Transient
    override val liveStreams = BrandValue(liveStreamsTsn, liveStreamsRds)
    // Highlights come from the video lists. hasHighlightsTsn and hasHighlightsRds are not
    // consulted.
    @Transient
    override val highlights = BrandValue(videosTsn, videosRds)
    // A null flag counts as false, the same as for immersive.
    @Transient
    val arCompatible = BrandValue(isTsnARCompatible ?: false, isRdsARCompatible ?: false)

    // This nested enum shadows the package-level SportType inside GameStatusEvent. That is why the
    // sportType override below names the package type in full.
    enum class SportType {
        TEAM,
        PLAYER,
        TENNIS,
    }

    // Compares the constructor properties one by one. The @Transient values are left out, since
    // they follow from those properties.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameStatusEvent) return false

        if (eventId != other.eventId) return false
        if (eventTitle != other.eventTitle) return false
        if (eventTitleFr != other.eventTitleFr) return false
        if (seriesStatus != other.seriesStatus) return false
        if (seriesStatusFr != other.seriesStatusFr) return false
        if (gameStatus != other.gameStatus) return false
        if (gameStatusFr != other.gameStatusFr) return false
        if (roundTitle != other.roundTitle) return false
        if (roundTitleFr != other.roundTitleFr) return false
        if (statusID != other.statusID) return false
        if (eventBroadcastStations != other.eventBroadcastStations) return false
        if (homeEventResult != other.homeEventResult) return false
        if (awayEventResult != other.awayEventResult) return false
        if (dateGMT != other.dateGMT) return false
        if (endDate != other.endDate) return false
        if (eventSpecificData != other.eventSpecificData) return false
        if (seoIdentifier != other.seoIdentifier) return false
        if (seasonType != other.seasonType) return false
        if (sportId != other.sportId) return false
        if (playerEventStatsList != other.playerEventStatsList) return false
        if (venue != other.venue) return false
        if (round != other.round) return false
        if (eventOdds != other.eventOdds) return false
        if (player1Result != other.player1Result) return false
        if (player2Result != other.player2Result) return false
        if (isTsnImmersive != other.isTsnImmersive) return false
        if (isRdsImmersive != other.isRdsImmersive) return false
        if (liveStreamsTsn != other.liveStreamsTsn) return false
        if (liveStreamsRds != other.liveStreamsRds) return false
        if (hasHighlightsTsn != other.hasHighlightsTsn) return false
        if (hasHighlightsRds != other.hasHighlightsRds) return false
        if (isRdsARCompatible != other.isRdsARCompatible) return false
        if (isTsnARCompatible != other.isTsnARCompatible) return false
        if (arEventId != other.arEventId) return false
        if (videosTsn != other.videosTsn) return false
        if (videosRds != other.videosRds) return false
        if (periodTitle != other.periodTitle) return false
        if (periodTitleFr != other.periodTitleFr) return false
        if (events != other.events) return false
        if (globalId != other.globalId) return false

        return true
    }

    // Turns a missing away result into NoResult, so callers can match on the sealed type instead
    // of checking for null.
    val sealedAwayResult: SealedResult
        get() = awayEventResult ?: SealedResult.NoResult

    // Recomputed on every read. Null odds give NoEventOddsValue directly. Otherwise linkCompetitor
    // pairs the favourite with the home or away competitor, and a match with neither also gives
    // NoEventOddsValue.
    val sealedEventOdds: SealedEventOdds
        get() = this.eventOdds?.linkCompetitor(listOf(sealedHomeResult, sealedAwayResult))
            ?: SealedEventOdds.NoEventOddsValue

    // Turns a missing home result into NoResult. It is read ahead of the away result when the odds
    // are linked.
    val sealedHomeResult: SealedResult
        get() = homeEventResult ?: SealedResult.NoResult

    // Turns a missing first tennis player into NoTennisPlayerResult.
    val sealedPlayer1Result: SealedTennisPlayerResult
        get() = player1Result ?: SealedTennisPlayerResult.NoTennisPlayerResult

    // Turns a missing second tennis player into NoTennisPlayerResult.
    val sealedPlayer2Result: SealedTennisPlayerResult
        get() = player2Result ?: SealedTennisPlayerResult.NoTennisPlayerResult

    // Sport id 35 is tennis, 38 and 42 are player sports, all others are team sports.
    override val sportType: com.evtara.media.sdk.model.nextgensports.SportType
        get() = when(sportId) {
            35 -> com.evtara.media.sdk.model.nextgensports.SportType.TENNIS
            // These are the only ids that give PLAYER. Any id not listed, including unknown ones,
            // reads as a team sport.
            38, 42 -> com.evtara.media.sdk.model.nextgensports.SportType.PLAYER
            else -> com.evtara.media.sdk.model.nextgensports.SportType.TEAM
        }

    // statusByCode turns the number into a Status, defaulting to UNKNOWN, and EventStatus.valueOf
    // then takes the constant with the same name. valueOf throws IllegalArgumentException if
    // EventStatus has no constant of that name.
    override val status: EventStatus
        get() = EventStatus.valueOf((statusByCode[statusID] ?: Status.UNKNOWN).name)

    // The datacrunch feed numbers no matches.
    override val matchId: String?
        get() = null

    // Folds the same fields that equals compares, multiplying by 31 at each step. Null fields add
    // 0, so two events equal under equals also get equal hashes.
    override fun hashCode(): Int {
        var result = eventId.hashCode()
        result = 31 * result + (eventTitle?.hashCode() ?: 0)
        result = 31 * result + (eventTitleFr?.hashCode() ?: 0)
        result = 31 * result + (seriesStatus?.hashCode() ?: 0)
        result = 31 * result + (seriesStatusFr?.hashCode() ?: 0)
        result = 31 * result + (gameStatus?.hashCode() ?: 0)
        result = 31 * result + (gameStatusFr?.hashCode() ?: 0)
        result = 31 * result + (roundTitle?.hashCode() ?: 0)
        result = 31 * result + (roundTitleFr?.hashCode() ?: 0)
        result = 31 * result + statusID.hashCode()
        result = 31 * result + eventBroadcastStations.hashCode()
        result = 31 * result + (homeEventResult?.hashCode() ?: 0)
        result = 31 * result + (awayEventResult?.hashCode() ?: 0)
        result = 31 * result + (dateGMT?.hashCode() ?: 0)
        result = 31 * result + (endDate?.hashCode() ?: 0)
        result = 31 * result + (eventSpecificData?.hashCode() ?: 0)
        result = 31 * result + (seoIdentifier?.hashCode() ?: 0)
        result = 31 * result + (seasonType?.hashCode() ?: 0)
        result = 31 * result + sportId.hashCode()
        result = 31 * result + playerEventStatsList.hashCode()
        result = 31 * result + (venue?.hashCode() ?: 0)
        result = 31 * result + (round?.hashCode() ?: 0)
        result = 31 * result + (eventOdds?.hashCode() ?: 0)
        result = 31 * result + (player1Result?.hashCode() ?: 0)
        result = 31 * result + (player2Result?.hashCode() ?: 0)
        result = 31 * result + (isTsnImmersive?.hashCode() ?: 0)
        result = 31 * result + (isRdsImmersive?.hashCode() ?: 0)
        result = 31 * result + liveStreamsTsn.hashCode()
        result = 31 * result + liveStreamsRds.hashCode()
        result = 31 * result + (hasHighlightsTsn?.hashCode() ?: 0)
        result = 31 * result + (hasHighlightsRds?.hashCode() ?: 0)
        result = 31 * result + (isRdsARCompatible?.hashCode() ?: 0)
        result = 31 * result + (isTsnARCompatible?.hashCode() ?: 0)
        result = 31 * result + (arEventId?.hashCode() ?: 0)
        result = 31 * result + videosTsn.hashCode()
        result = 31 * result + videosRds.hashCode()
        result = 31 * result + (periodTitle?.hashCode() ?: 0)
        result = 31 * result + (periodTitleFr?.hashCode() ?: 0)
        result = 31 * result + events.hashCode()
        result = 31 * result + (globalId?.hashCode() ?: 0)
        return result
    }

    // Renders the feed fields by name, in constructor order. The derived @Transient values are not
    // printed.
    override fun toString(): String {
        return "GameStatusEvent(eventId=$eventId, eventTitle=$eventTitle, eventTitleFr=$eventTitleFr, " +
            "seriesStatus=$seriesStatus, seriesStatusFr=$seriesStatusFr, gameStatus=$gameStatus, " +
            "gameStatusFr=$gameStatusFr, roundTitle=$roundTitle, roundTitleFr=$roundTitleFr, " +
            "statusID=$statusID, eventBroadcastStations=$eventBroadcastStations, " +
            "homeEventResult=$homeEventResult, awayEventResult=$awayEventResult, dateGMT=$dateGMT, " +
            "endDate=$endDate, eventSpecificData=$eventSpecificData, seoIdentifier=$seoIdentifier, " +
            "seasonType=$seasonType, sportId=$sportId, playerEventStatsList=$playerEventStatsList, " +
            "venue=$venue, round=$round, eventOdds=$eventOdds, player1Result=$player1Result, " +
            "player2Result=$player2Result, isTsnImmersive=$isTsnImmersive, isRdsImmersive=$isRdsImmersive, " +
            "liveStreamsTsn=$liveStreamsTsn, liveStreamsRds=$liveStreamsRds, " +
            "hasHighlightsTsn=$hasHighlightsTsn, hasHighlightsRds=$hasHighlightsRds, " +
            "isRdsARCompatible=$isRdsARCompatible, isTsnARCompatible=$isTsnARCompatible, " +
            "arEventId=$arEventId, videosTsn=$videosTsn, videosRds=$videosRds, " +
            "periodTitle=$periodTitle, periodTitleFr=$periodTitleFr, events=$events)"
    }


    // Alias of arCompatible under the name callers use.
    val isARCompatible: BrandValue<Boolean>
        get() = arCompatible

    // Alias of immersive.
    val isImmersive: BrandValue<Boolean>
        get() = immersive

    // Backed by eventTitleText, where each language is taken on its own.
    override val localizedEventTitle: LocalizeText
        get() = eventTitleText

    // Backed by gameStatusText. It serves as the game status for both the team and the tennis
    // views.
    override val localizedGameStatus: LocalizeText
        get() = gameStatusText

    // Both fields are required in JSON. This nested type shadows the package-level
    // BroadcastStation, so the constructor above names that one in full.
    @Serializable
    data class BroadcastStation (
        val callLetters: String,
        val name: String
    ) : java.io.Serializable

    // Course details shared by NextGenTournament and SpecificData. All fields are optional.
    @Serializable
    data class GolfCourse (
        val clubName: String? = null,
        val par: Int? = null,
        val yards: Int? = null
    ) : java.io.Serializable

    // One player's line in a player event. Stats arrive as a flat string map, and the fields below
    // read fixed keys from it.
    @Serializable
    data class PlayerEventStatsList(
        val player: Player,
        val stats: Map<String, String> = emptyMap(),
        val eventPlayerSpecificData: EventPlayerSpecificData? = null,
        private val playerStatus: String? = null,
    ):java.io.Serializable {
        // Values derived from the stats map; only player, stats and eventPlayerSpecificData are serialized
        @Transient val place: String? = stats["place"]
        /**
         * Each of these is an exact key lookup in stats, done at construction. A missing key gives
         * null, and the map is not read again afterwards.
         */
        @Transient val points: String? = stats["points"]
        /**
         * Points under the "grandPrixPoints" key, or null when the map lacks it.
         */
        @Transient val grandPrixPoints: String? = stats["grandPrixPoints"]
        /**
         * Finishing time under the "finalTime" key.
         */
        @Transient val finalTime: String? = stats["finalTime"]
        /**
         * The English time gap. The French one is kept private and reachable only through
         * localizeTimeDifference.
         */
        @Transient val timeDifference: String? = stats["timeDifference"]
        /**
         * Read from "timeDifferenceFr". It is used only to build localizeTimeDifference.
         */
        @Transient private val timeDifferenceFr: String? = stats["timeDifferenceFr"]
        /**
         * Read from the "make" key, as raw text.
         */
        @Transient val make: String? = stats["make"]
        /**
         * Read from the "number" key, as text rather than an Int.
         */
        @Transient val number: String? = stats["number"]
        /**
         * The three qualifying times each come from their own key and are null when absent.
         */
        @Transient val qualifyingTimeOne: String? = stats["qualifyingTimeOne"]
        /**
         * Read from "qualifyingTimeTwo".
         */
        @Transient val qualifyingTimeTwo: String? = stats["qualifyingTimeTwo"]
        /**
         * Read from "qualifyingTimeThree".
         */
        @Transient val qualifyingTimeThree: String? = stats["qualifyingTimeThree"]
        /**
         * Read from "startPosition", as text.
         */
        @Transient val startPosition: String? = stats["startPosition"]
        /**
         * Private. It is used only to build localizedPlaceDisplay.
         */
        @Transient private val placeDisplay: String? = stats["placeDisplay"]
        /**
         * Private French place text, used only to build localizedPlaceDisplay.
         */
        @Transient private val placeDisplayFr: String? = stats["placeDisplayFr"]
        /**
         * Read from "roundHole", as text.
         */
        @Transient val roundHole: String? = stats["roundHole"]
        /**
         * Raw total from "scoreTotal". The display form is scoreTotalDisplay.
         */
        @Transient val scoreTotal: String? = stats["scoreTotal"]
        /**
         * Display text for the total. Only one language is read.
         */
        @Transient val scoreTotalDisplay: String? = stats["scoreTotalDisplay"]

        /**
         * Each language falls back to an empty string on its own. A missing French place gives ""
         * and does not copy the English text.
         */
        @Transient val localizedPlaceDisplay = LocalizeText(placeDisplay ?: "", placeDisplayFr?: "")
        /**
         * Same rule: timeDifference "+1.2" with no French value gives ("+1.2", "").
         */
        @Transient val localizeTimeDifference = LocalizeText(timeDifference ?: "", timeDifferenceFr?: "")

        /**
         * Round details keyed by the feed's own string keys. The whole map is null when absent.
         */
        @Serializable
        data class EventPlayerSpecificData(
            @SerialName("roundDetails")
            val roundDetails: Map<String, GolfRoundDetails>? = null,
        ) : java.io.Serializable

        /**
         * One round of a golfer's event. The tee time is parsed by DateWithTimeDeserializer and is
         * null when absent.
         */
        @Serializable
        data class GolfRoundDetails(
            @SerialName("round")
            val round: Int? = null,
            @Serializable(DateWithTimeDeserializer::class)
            @SerialName("teeTimeGMT")
            val teeTimeGMT: DateTimeTz? = null,
        ) : java.io.Serializable
    }

    enum class OriginFeed { IPTV, ThirdParty }

    // A list of results or an explicit empty marker. NoEventResults stands for no results without
    // using null.
    @Serializable
    sealed class EventResults : java.io.Serializable {
        @Serializable
        @Suppress("unused")
        object NoEventResults : EventResults()

        @Serializable
        data class EventResultsValue(val result: List<SealedResult>) : EventResults()
    }

    // Odds in three forms: none, as sent by the feed, and linked to a competitor by
    // linkCompetitor.
    @Serializable
    sealed class SealedEventOdds : java.io.Serializable {

        @Serializable
        @Suppress("unused")
        object NoEventOddsValue : SealedEventOdds()

        @OptIn(ExperimentalSerializationApi::class)
        @Serializable
        data class EventOddsValue(
            @JsonNames("FavoriteCompetitorID")
            val favoriteCompetitorId: Int?,
            @JsonNames("FavoriteCompetitorID_FR")
            val favoriteCompetitorIdFr: Int? = null,
            val favoritePoints: String?,
            @JsonNames("favoritePoints_FR")
            val favoritePointsFr: String? = null,
            val total: String? = null,
            val totalFr: String? = null,
        ) : SealedEventOdds()

        /**
         * Odds tied to a resolved Competitor. It is produced only by linkCompetitor, with non-null
         * favourite points.
         */
        @Serializable
        data class EventOddsLinkedValue(
            val competitor: Competitor,
            val favoritePoints: String,
            val total: String? = null,
        ) : SealedEventOdds()

        // Links the favourite competitor to its result, falling back to the French odds,
        // then to no odds when neither competitor is found.
        fun linkCompetitor(results: List<SealedResult>): SealedEventOdds = when (this) {
            is NoEventOddsValue -> this
            is EventOddsValue -> {
                (
                        (
                                if (favoriteCompetitorId != null && favoritePoints != null) {
                                    // Copies the property into a local value for the lambda below.
                                    // A competitor matches when its competitorId equals this id;
                                    // NoResult entries are dropped by filterIsInstance. For
                                    // example, id 12 with the home competitor's id 12 gives
                                    // EventOddsLinkedValue(home competitor, favoritePoints,
                                    // total).
                                    val id = favoriteCompetitorId
                                    results.filterIsInstance<SealedResult.Result>()
                                        .firstOrNull { result -> result.competitor != null && result.competitor.competitorId == id }
                                        ?.let { result -> EventOddsLinkedValue(result.competitor!!, favoritePoints, this.total) }
                                } else {
                                    // The English id or points are missing, or no competitor
                                    // matched. The French fields are tried next.
                                    null
                                }
                                )
                            ?: (
                                    if (favoriteCompetitorIdFr != null && favoritePointsFr != null) {
                                        // Same search with the French id, and the result uses
                                        // favoritePointsFr and totalFr. The predicate guarantees a
                                        // non-null competitor, so the !! below cannot throw.
                                        val frId = favoriteCompetitorIdFr
                                        results.filterIsInstance<SealedResult.Result>()
                                            .firstOrNull { result -> result.competitor != null && result.competitor.competitorId == frId }
                                            ?.let { result -> EventOddsLinkedValue(result.competitor!!, favoritePointsFr, this.totalFr) }
                                    } else {
                                        // Neither language matched, so the outer elvis returns
                                        // NoEventOddsValue.
                                        null
                                    }
                                )
                        )
                    ?: NoEventOddsValue
            }
            is EventOddsLinkedValue -> this
        }
    }

    // @Keep holds these classes through code shrinking. toTeamResult converts either case into the
    // shared TeamResult.
    @Keep
    @Serializable
    sealed class SealedResult : java.io.Serializable {
        /** NoResult gives an empty TeamResult. */
        fun toTeamResult(): TeamResult = when (this) {
            is NoResult -> TeamResult()
            is Result -> TeamResult(competitor, score, shootoutScore, rawOutcome, teamStats?.statsList?.timeoutsLeft)
        }

        /**
         * Stands for a side that has no result. toTeamResult turns it into an empty TeamResult.
         */
        @Keep
        @Serializable
        object NoResult : SealedResult()

        /**
         * competitor has no default, so the key must be present in JSON, though its value may be
         * null. The feed's "outcome" key is stored as rawOutcome.
         */
        @Keep
        @Serializable
        data class Result(
            val score: Int? = null,
            val shootoutScore: Int? = null,
            val competitor: Competitor?,
            val teamStats: TeamStats? = null,
            @SerialName("outcome")
            val rawOutcome: String? = null,
        ) : SealedResult() {

            // Derived from rawOutcome; not serialized.
            @Keep
            @Transient
            val outcome: Outcome = when (rawOutcome?.lowercase()) {
                "win" -> Outcome.WIN
                "loss" -> Outcome.LOSS
                "tie" -> Outcome.TIE
                "shootout win" -> Outcome.SHOOTOUT_WIN
                "shootout loss" -> Outcome.SHOOTOUT_LOSS
                "overtime win" -> Outcome.OVERTIME_WIN
                "overtime loss" -> Outcome.OVERTIME_LOSS
                else -> Outcome.UNKNOWN
            }

            /**
             * Parsed case-insensitively from rawOutcome: "Overtime Win" becomes OVERTIME_WIN,
             * while null or unlisted text becomes UNKNOWN.
             */
            @Keep
            @Suppress("EnumNaming")
            enum class Outcome {
                UNKNOWN,
                WIN,
                OVERTIME_WIN,
                SHOOTOUT_WIN,
                LOSS,
                OVERTIME_LOSS,
                SHOOTOUT_LOSS,
                TIE,
            }
        }
    }

    // A tennis side, or NoTennisPlayerResult when the feed sent none. GameStatusEvent chooses
    // between them in its sealedPlayer1Result and sealedPlayer2Result.
    @Serializable
    sealed class SealedTennisPlayerResult : java.io.Serializable {
        @Serializable
        object NoTennisPlayerResult: SealedTennisPlayerResult()

        /**
         * player is required. Sets keep feed order and default to an empty list.
         */
        @Serializable
        data class TennisPlayerResult(
            val player: Player,
            val seed: Int? = null,
            val hasServe: Boolean? = null,
            val sets: List<Set> = emptyList(),
            val hasWon: Boolean? = null
        ) : SealedTennisPlayerResult() {
            /**
             * A set score. tieBreak is null when the set had no tie-break.
             */
            @Serializable
            data class Set(
                val games: Int? = null,
                val tieBreak: Int? = null
            ) : java.io.Serializable
        }
    }

    // A team's man-advantage state, or NoSpecialTeamState. SpecificData chooses between them for
    // each side.
    @Serializable
    sealed class SealedSpecialTeamState : java.io.Serializable {
        @Serializable
        object NoSpecialTeamState: SealedSpecialTeamState()

        /**
         * Strength, its type and whether the net is empty. Each is null when the feed omits it.
         */
        @Serializable
        data class SpecialTeamState(
            val strength: Int? = null,
            val strengthType: StrengthType? = null,
            val hasEmptyNet: Boolean? = null,
        ): SealedSpecialTeamState() {

            /**
             * Strength type as decoded from the feed by constant name.
             */
            @Serializable
            enum class StrengthType : java.io.Serializable {
                POWER_PLAY,
                SHORTHANDED
            }
        }
    }

    // Sport-specific details of a game: special teams, possession, field, down, inning and cut.
    @Serializable
    data class SpecificData(
        val homeSpecialTeamsState: SealedSpecialTeamState.SpecialTeamState? = null,
        val awaySpecialTeamsState: SealedSpecialTeamState.SpecialTeamState? = null,
        val possessionCompetitorId: Int? = null,
        val fieldPosition: String? = null,
        var redZone: Boolean? = null,
        val downAndDistanceShort: String? = null,
        val downAndDistanceShortFr: String? = null,
        val inning: Int? = null,
        val inningHalf: String? = null,
        val outs: Int? = null,
        val playerIdFirstBase: String? = null,
        val playerIdSecondBase: String? = null,
        val playerIdThirdBase: String? = null,
        val homeNbRedCards: Int? = null,
        val awayNbRedCards: Int? = null,
        val golfCourse: GolfCourse? = null,
        val projectedCut: Int? = null,
        val projectedCutDisplay: String? = null,
        val projectedCutDisplayFr: String? = null
    ) : java.io.Serializable {
        // Built from the English and French texts; not serialized.
        @Transient
        val localizedDownAndDistanceShort = LocalizeText(downAndDistanceShort.orDefault(), downAndDistanceShortFr.orDefault())
        /**
         * English and French projected-cut texts, each taken on its own through orDefault.
         */
        @Transient
        val localizedProjectedCutDisplay = LocalizeText(projectedCutDisplay.orDefault(), projectedCutDisplayFr.orDefault())
        // Falls back to NoSpecialTeamState when no state was sent
        val sealedHomeSpecialTeamState: SealedSpecialTeamState
            get() = homeSpecialTeamsState ?: SealedSpecialTeamState.NoSpecialTeamState
        /**
         * Turns a missing away state into NoSpecialTeamState, the same as for the home side.
         */
        val sealedAwaySpecialTeamState: SealedSpecialTeamState
            get() = awaySpecialTeamsState ?: SealedSpecialTeamState.NoSpecialTeamState
    }

    // Wrapper that toTeamResult reads timeoutsLeft through. Any missing level gives a null count.
    @Serializable
    data class TeamStats(
        val statsList: StatsList? = null,
    ) : java.io.Serializable

    // Timeouts left, as text.
    @Serializable
    data class StatsList(
        val timeoutsLeft: String? = null,
    ) : java.io.Serializable

    // DataCrunch status names. Each constant lists the text forms it stands for, in English and
    // French, and GameStatusEvent.status converts it to EventStatus by constant name.
    enum class Status(vararg customKeys: String) : EnumWithMultipleKeys<String> {
        UNKNOWN("Unknown"),
        PRE_GAME("Pre-Game", "Pre-Race", "Avant-Match", "Upcoming", "Pre-Tourney", "Pre-Round", "Pre-Match"),
        IN_PROGRESS("In-Progress", "Live"),
        PERIOD_OVER("Period-Over", "Half-Over"),
        FINAL("Final", "Final PROL", "Final PROL2", "Final PROL4", "Final OT", "Final SO", "Final FU"),
        POSTPONED("Postponed"),
        SUSPENDED("Suspended"),
        FORFEIT_BY_AWAY("Forfeit by Away", "Abandon Visiteur"),
        FORFEIT_BY_HOME("Forfeit by Home", "Abandon Local"),
        CANCELLED("Cancelled"),
        FORFEIT_BY_BOTH("Forfeit by Both"),
        FORFEIT_BY_AWAY_CONFERENCE("Forfeit by Away Conference"),
        FORFEIT_BY_HOME_CONFERENCE("Forfeit by Home Conference"),
        VACATED_BY_BOTH("Vacated by Both"),
        VACATED_BY_AWAY("Vacated by Away"),
        VACATED_BY_HOME("Vacated by Home"),
        FORFEIT_BY_AWAY_VACATED_BY_HOME("Forfeit by Away Vacated by Home"),
        FORFEIT_BY_HOME_VACATED_BY_AWAY("Forfeit by Home Vacated by Away"),
        DELAYED("Delayed"),
        BYE("Bye"),
        BREAK("Break"),
        PRE_QUALIFYING("Pre-Qualifying"),
        NO_CONTEST_FORFEIT_BY_AWAY("No Contest, Forfeit by Away - Conf Only"),
        NO_CONTEST_FORFEIT_BY_HOME("No Contest, Forfeit by Home - Conf Only");

        /**
         * The listed strings in declaration order. For example, PERIOD_OVER has "Period-Over" and
         * "Half-Over".
         */
        override val keys: List<String> = customKeys.asList()

        // Running or paused, but not yet ended
        private val underway: Boolean
            get() = onGoing || temporarilyStopped

        /**
         * BYE and BREAK both count as a bye, and so also as ended.
         */
        val bye: Boolean
            get() = listOf(BYE, BREAK).contains(this)

        /**
         * True only for FINAL, BYE and BREAK. CANCELLED and the forfeit statuses are not treated
         * as ended.
         */
        val ended: Boolean
            get() = this == FINAL || bye

        /**
         * Only IN_PROGRESS. PERIOD_OVER is ongoing but not in progress.
         */
        val inProgress: Boolean
            get() = this == IN_PROGRESS

        /**
         * PRE_GAME and POSTPONED only. PRE_QUALIFYING and CANCELLED set none of these flags.
         */
        val notStarted: Boolean
            get() = listOf(PRE_GAME, POSTPONED).contains(this)

        /**
         * Playing or between periods: IN_PROGRESS or PERIOD_OVER.
         */
        val onGoing: Boolean
            get() = listOf(IN_PROGRESS, PERIOD_OVER).contains(this)

        /**
         * Combines underway and ended. DELAYED counts as started, while POSTPONED does not.
         */
        val started: Boolean
            get() = underway || ended

        /**
         * DELAYED and SUSPENDED. Both also count as underway and started.
         */
        val temporarilyStopped: Boolean
            get() = listOf(DELAYED, SUSPENDED).contains(this)
    }

    // Codes missing from statusByCode, such as 18 or 25, come out as UNKNOWN through the fallback
    // in status. -1 maps there explicitly.
    companion object {
        // Numeric status codes mapped to their Status values
        private val statusByCode = mapOf(
            -1 to Status.UNKNOWN,
            1 to Status.PRE_GAME,
            2 to Status.IN_PROGRESS,
            3 to Status.PERIOD_OVER,
            4 to Status.FINAL,
            5 to Status.POSTPONED,
            6 to Status.SUSPENDED,
            7 to Status.FORFEIT_BY_AWAY,
            8 to Status.FORFEIT_BY_HOME,
            9 to Status.CANCELLED,
            10 to Status.FORFEIT_BY_BOTH,
            11 to Status.FORFEIT_BY_AWAY_CONFERENCE,
            12 to Status.FORFEIT_BY_HOME_CONFERENCE,
            13 to Status.VACATED_BY_BOTH,
            14 to Status.VACATED_BY_AWAY,
            15 to Status.VACATED_BY_HOME,
            16 to Status.FORFEIT_BY_AWAY_VACATED_BY_HOME,
            17 to Status.FORFEIT_BY_HOME_VACATED_BY_AWAY,
            23 to Status.DELAYED,
            24 to Status.BYE,
            26 to Status.BREAK,
            30 to Status.NO_CONTEST_FORFEIT_BY_AWAY,
            31 to Status.NO_CONTEST_FORFEIT_BY_HOME,
            50 to Status.PRE_QUALIFYING
        )
    }
}
}
