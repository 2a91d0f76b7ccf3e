package com.evtara.media.sdk.model.datacrunch

import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.BrandValue
import com.evtara.media.sdk.model.configuration.LocalizeText
import korlibs.time.DateTimeTz
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * eventId, statusID and sportId have no defaults, so decoding fails when any of them is missing
 * from the input. Every other field may be absent. The events list nests further GameStatusEvent
 * values of the same shape.
 */
@Serializable
data class GameStatusEvent(
    val eventId: String,
    val eventTitle: String? = null,
    val eventTitleFr: String? = null,
    val seriesStatus: String? = null,
    val seriesStatusFr: String? = null,
    val gameStatus: String? = null,
    val gameStatusFr: String? = null,
    val roundTitle: String? = null,
    val roundTitleFr: String? = null,
    val statusID: Int,
    val eventBroadcastStations: List<BroadcastStation> = emptyList(),
    val homeEventResult: SealedResult.Result? = null,
    val awayEventResult: SealedResult.Result? = null,
    @Serializable(DateWithTimeDeserializer::class) val dateGMT: DateTimeTz? = null,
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
    val events: List<GameStatusEvent> = emptyList()) : java.io.Serializable {

    // Derived values, computed on construction and not part of the serialized form
    @Transient
    val eventTitleText = LocalizeText(eventTitle.orDefault(), eventTitleFr.orDefault())
    @Transient
    val localizedSeriesStatus = LocalizeText(seriesStatus.orDefault(), seriesStatusFr.orDefault())
    @Transient
    val gameStatusText = LocalizeText(gameStatus.orDefault(), gameStatusFr.orDefault())
    @Transient
    val localizedRoundTitle = LocalizeText(roundTitle.orDefault(), roundTitleFr.orDefault())
    @Transient
    val localizedPeriodTitle = LocalizeText(periodTitle.orDefault(), periodTitleFr.orDefault())

    // The flags are nullable, so comparing to true turns both null and false into false.
    @Transient
    val immersive = BrandValue(isTsnImmersive == true, isRdsImmersive == true)
    @Transient
    val liveStreams = BrandValue(liveStreamsTsn, liveStreamsRds)
    // These are built from the video lists, not from hasHighlightsTsn or hasHighlightsRds, so a
    // flag can be true while its list is empty.
    @Transient
    val highlights = BrandValue(videosTsn, videosRds)
    // Null means not compatible here, the same as for the immersive flags.
    @Transient
    val arCompatible = BrandValue(isTsnARCompatible ?: false, isRdsARCompatible ?: false)

    // The codes are not contiguous. For example 18 to 22 and 25 have no entry, so a lookup of such
    // a code finds nothing. Only -1 maps explicitly to UNKNOWN.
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
