package com.evtara.media.sdk.model.datacrunch

import com.evtara.media.sdk.model.configuration.BrandValue
import com.evtara.media.sdk.model.configuration.LocalizeText
import korlibs.time.DateTimeTz
import kotlinx.serialization.Serializable

/**
 * The class carries both kotlinx serialization and java.io.Serializable. With Java serialization,
 * a field whose runtime type isn't java.io.Serializable fails when written, so new field types
 * must also work that way.
 */
@Serializable
class GameStatusEvent : java.io.Serializable {

    companion object {
        /**
         * Lookup table for status. Codes not present here fall back to UNKNOWN.
         */
        private val statusByCode: Map<Int, Status>
    }

    val eventId: String

    private val eventTitle: String?

    private val eventTitleFr: String?

    private val seriesStatus: String?

    private val seriesStatusFr: String?

    private val gameStatus: String?

    private val gameStatusFr: String?

    private val roundTitle: String?

    private val roundTitleFr: String?

    private val statusID: Int

    /**
     * Lists are non-null and compared by contents, so two empty lists count as equal.
     */
    val eventBroadcastStations: List<BroadcastStation>

    private val homeEventResult: SealedResult.Result?

    private val awayEventResult: SealedResult.Result?

    val dateGMT: DateTimeTz?

    val endDate: DateTimeTz?

    val eventSpecificData: SpecificData?

    val seoIdentifier: String?

    val seasonType: String?

    private val sportId: Int

    val playerEventStatsList: List<PlayerEventStatsList>

    val venue: String?

    val round: Int?

    private val eventOdds: SealedEventOdds.EventOddsValue?

    private val player1Result: SealedTennisPlayerResult.TennisPlayerResult?
    private val player2Result: SealedTennisPlayerResult.TennisPlayerResult?

    private val isTsnImmersive: Boolean?

    private val isRdsImmersive: Boolean?

    private val liveStreamsTsn: List<Stream>
    private val liveStreamsRds: List<Stream>

    private val hasHighlightsTsn: Boolean?

    private val hasHighlightsRds: Boolean?

    private val isRdsARCompatible: Boolean?

    private val isTsnARCompatible: Boolean?

    val arEventId: Int?

    private val videosTsn: List<Video>
    private val videosRds: List<Video>

    private val periodTitle: String?
    private val periodTitleFr: String?
    val events: List<GameStatusEvent>


    enum class SportType {
        TEAM,
        PLAYER,
        TENNIS,
    }

    /**
     * Every stored field is compared, private ones included, in the same order hashCode uses. A
     * new field must be added here and in hashCode, or equal objects could hash differently. The
     * derived LocalizeText and BrandValue properties are left out.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameStatusEvent) return false

        // eventId is non-null and differs between distinct events, so checking it first lets most
        // unequal pairs exit early.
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
        // events holds GameStatusEvent values, so equality recurses through nested events and
        // costs more as nesting deepens.
        if (events != other.events) return false

        return true
    }

    /**
     * An absent away result becomes NoResult, so callers branch on the sealed type instead of
     * checking for null.
     */
    val sealedAwayResult: SealedResult
        get() = awayEventResult ?: SealedResult.NoResult

    /**
     * Home result goes first and away second in the list passed to linkCompetitor. Missing odds
     * give NoEventOddsValue, never null. Both results are read through their getters on each
     * access, so declaring them later in the class is fine.
     */
    val sealedEventOdds: SealedEventOdds
        get() = this.eventOdds?.linkCompetitor(listOf(sealedHomeResult, sealedAwayResult))
            ?: SealedEventOdds.NoEventOddsValue

    /**
     * An absent home result becomes NoResult, mirroring sealedAwayResult.
     */
    val sealedHomeResult: SealedResult
        get() = homeEventResult ?: SealedResult.NoResult

    /**
     * An absent player 1 result becomes NoTennisPlayerResult. This holds whatever sportType is.
     */
    val sealedPlayer1Result: SealedTennisPlayerResult
        get() = player1Result ?: SealedTennisPlayerResult.NoTennisPlayerResult

    val sealedPlayer2Result: SealedTennisPlayerResult
        get() = player2Result ?: SealedTennisPlayerResult.NoTennisPlayerResult

    // Sport id 35 is tennis, 38 and 42 are player sports, all others are team sports.
    val sportType: SportType
        get() = when(sportId) {
            35 -> SportType.TENNIS
            38, 42 -> SportType.PLAYER
            else -> SportType.TEAM
        }

    /**
     * A statusID missing from statusByCode maps to Status.UNKNOWN, so status is never null.
     */
    val status: Status
        get() = statusByCode[statusID] ?: Status.UNKNOWN

    /**
     * Each step multiplies by 31 and adds the next field's hash, and a null field adds 0. Int
     * overflow wraps silently, which is harmless for a hash.
     */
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
        // Nested events are hashed recursively, matching the deep comparison in equals.
        result = 31 * result + events.hashCode()
        return result
    }

    /**
     * Prints every stored field, private ones and nested events included, so the output can grow
     * large for events with many children.
     */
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


    /**
     * These properties are not part of equals, hashCode or toString. Two objects can be equal even
     * if these values differ.
     */
    private val eventTitleText: LocalizeText

    private val immersive: BrandValue<Boolean>

    private val arCompatible: BrandValue<Boolean>

    val localizedSeriesStatus: LocalizeText

    private val gameStatusText: LocalizeText

    val localizedRoundTitle: LocalizeText

    val liveStreams: BrandValue<List<EventVideoInfo.Value>>

    val highlights: BrandValue<List<EventVideoInfo.Value>>

    val localizedPeriodTitle: LocalizeText

    /**
     * Read-only public view of the private arCompatible value.
     */
    val isARCompatible: BrandValue<Boolean>
        get() = arCompatible

    val isImmersive: BrandValue<Boolean>
        get() = immersive

    val localizedEventTitle: LocalizeText
        get() = eventTitleText

    val localizedGameStatus: LocalizeText
        get() = gameStatusText
}
