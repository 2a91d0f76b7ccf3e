package com.evtara.media.widgets.model

import com.evtara.media.sdk.model.nextgensports.DateTimeTzDeserializer
import korlibs.time.DateTimeTz
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * A followed team's schedule as the NextGen sports service sends it: games grouped twice (by
 * section, then by day). The widget reads it through [format], in the legacy form.
 */
@Serializable
data class NWNextGenGameStatusDataResponse(
    val events: Map<String, Map<String, List<Game>>> = emptyMap(),
) {

    @Serializable
    data class Game(
        val eventId: String,
        val statusId: Int = -1,
        @Serializable(DateTimeTzDeserializer::class) val dateGMT: DateTimeTz? = null,
        val event: Event = Event(),
        val eventBroadcastStations: List<NWGameStatusDataResponse.BroadcastStation> = emptyList(),
        val liveStreamsTsn: List<JsonElement> = emptyList(),
        val liveStreamsRds: List<JsonElement> = emptyList(),
    )

    /**
     * The teams in the order the sport shows them, and the texts of the game.
     */
    @Serializable
    data class Event(
        val firstResult: NWGameStatusDataResponse.Result? = null,
        val secondResult: NWGameStatusDataResponse.Result? = null,
        val title: String? = null,
        val titleFr: String? = null,
        val formattedTime: String? = null,
        val formattedTimeFr: String? = null,
        val seriesStatus: String? = null,
        val seriesStatusFr: String? = null,
        val baseballData: BaseballData? = null,
    )

    /**
     * The occupied bases: first, second, third.
     */
    @Serializable
    data class BaseballData(
        val bases: List<Boolean> = emptyList(),
    )
}

/**
 * The games in the legacy form, with the first and second teams placed as home or away so that
 * [NWGameStatusDataResponse.Event.firstTeamResult] for [sport] gives back the first one.
 */
fun NWNextGenGameStatusDataResponse?.format(sport: String): NWGameStatusDataResponse {
    val homeFirst = NWGameStatusDataResponse.homeFirst(sport)
    val games = this?.events.orEmpty().values.flatMap { it.values.flatten() }
    return NWGameStatusDataResponse(
        events = games.map { game ->
            val event = game.event
            val bases = event.baseballData?.bases.orEmpty()
            NWGameStatusDataResponse.Event(
                eventId = game.eventId,
                statusID = game.statusId,
                dateGMT = game.dateGMT,
                eventTitle = event.title,
                eventTitleFr = event.titleFr,
                gameStatus = event.formattedTime,
                gameStatusFr = event.formattedTimeFr,
                seriesStatus = event.seriesStatus,
                seriesStatusFr = event.seriesStatusFr,
                homeEventResult = if (homeFirst) event.firstResult else event.secondResult,
                awayEventResult = if (homeFirst) event.secondResult else event.firstResult,
                eventSpecificData = event.baseballData?.let {
                    NWGameStatusDataResponse.SpecificData(
                        playerIdFirstBase = "".takeIf { bases.getOrNull(0) == true },
                        playerIdSecondBase = "".takeIf { bases.getOrNull(1) == true },
                        playerIdThirdBase = "".takeIf { bases.getOrNull(2) == true },
                    )
                },
                eventBroadcastStations = game.eventBroadcastStations,
                liveStreamsTsn = game.liveStreamsTsn,
                liveStreamsRds = game.liveStreamsRds,
            )
        },
    )
}
