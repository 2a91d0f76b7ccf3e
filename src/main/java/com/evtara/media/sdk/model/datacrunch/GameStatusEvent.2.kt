package com.evtara.media.sdk.model.datacrunch

import korlibs.time.DateTimeTz
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

// A sports event's identity, titles, status, results, dates, venue, odds and video streams.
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

    @Contextual
    val dateGMT: DateTimeTz? = null,

    @Contextual
    val endDate: DateTimeTz? = null,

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

    val isRdsARCompatible : Boolean? = null,

    val isTsnARCompatible : Boolean? = null,

    val arEventId : Int? = null,

    val videosTsn: List<EventVideoInfo.Value> = emptyList(),

    val videosRds: List<EventVideoInfo.Value> = emptyList(),

    val periodTitle: String? = null,

    val periodTitleFr: String? = null,

    val events: List<GameStatusEvent> = emptyList(),
)
