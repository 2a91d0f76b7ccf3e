package com.evtara.media.widgets.model

import com.evtara.media.widgets.brand.NWBrand
import com.evtara.media.widgets.serializer.NWDateWithTimeDeserializer
import korlibs.time.DateTimeTz
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * A followed team's schedule as the DataCrunch schedule service sends it (the game-status widget's
 * source). Each text has an English and a French field; a missing French text falls back to the
 * English one.
 */
@Serializable
data class NWGameStatusDataResponse(
    val events: List<Event> = emptyList(),
) {

    @Serializable
    data class Event(
        val eventId: String,
        val statusID: Int = -1,
        @Serializable(NWDateWithTimeDeserializer::class) val dateGMT: DateTimeTz? = null,
        val eventTitle: String? = null,
        val eventTitleFr: String? = null,
        val gameStatus: String? = null,
        val gameStatusFr: String? = null,
        val seriesStatus: String? = null,
        val seriesStatusFr: String? = null,
        val homeEventResult: Result? = null,
        val awayEventResult: Result? = null,
        val eventSpecificData: SpecificData? = null,
        val eventBroadcastStations: List<BroadcastStation> = emptyList(),
        val liveStreamsTsn: List<JsonElement> = emptyList(),
        val liveStreamsRds: List<JsonElement> = emptyList(),
    ) {

        /**
         * Pre-game and postponed games have not started; running, between periods, suspended or
         * delayed ones are in progress; final, bye and break have ended. Other codes (forfeits,
         * cancellations) are unknown.
         */
        val eventStatus: EventStatus
            get() = when (statusID) {
                0, 1, 5 -> EventStatus.NOT_STARTED
                2, 3, 6, 23 -> EventStatus.IN_PROGRESS
                4, 24, 26 -> EventStatus.ENDED
                else -> EventStatus.UNKNOWN
            }

        fun localizedEventTitle(brand: NWBrand): String? = brand.localize(eventTitle, eventTitleFr)

        fun localizedGameStatus(brand: NWBrand): String? = brand.localize(gameStatus, gameStatusFr)

        fun localizedSeriesStatus(brand: NWBrand): String? = brand.localize(seriesStatus, seriesStatusFr)

        fun hasLiveStream(brand: NWBrand): Boolean = when (brand) {
            NWBrand.TSN -> liveStreamsTsn
            NWBrand.RDS -> liveStreamsRds
        }.isNotEmpty()

        /**
         * Soccer lists the home team first; the other sports list the visitors first.
         */
        fun firstTeamResult(sport: String): Result? = if (homeFirst(sport)) homeEventResult else awayEventResult

        fun secondTeamResult(sport: String): Result? = if (homeFirst(sport)) awayEventResult else homeEventResult

        enum class EventStatus {
            NOT_STARTED,
            IN_PROGRESS,
            ENDED,
            UNKNOWN,
        }
    }

    @Serializable
    data class Result(
        val competitor: Competitor? = null,
        val score: Int? = null,
        val shootoutScore: Int? = null,
    )

    @Serializable
    data class Competitor(
        val competitorId: Int? = null,
        val seoIdentifier: String? = null,
        val shortName: String? = null,
        val shortNameFr: String? = null,
        val club: String? = null,
        val clubFr: String? = null,
        val recordOverall: String? = null,
    ) {
        fun localizedShortName(brand: NWBrand): String? = brand.localize(shortName, shortNameFr)

        fun localizedClub(brand: NWBrand): String? = brand.localize(club, clubFr)
    }

    /**
     * Baseball's runners: a base holds a player id while it is occupied.
     */
    @Serializable
    data class SpecificData(
        val playerIdFirstBase: String? = null,
        val playerIdSecondBase: String? = null,
        val playerIdThirdBase: String? = null,
    )

    @Serializable
    data class BroadcastStation(
        val callLetters: String = "",
        val name: String? = null,
    )

    companion object {
        private const val SOCCER = "soccer"

        internal fun homeFirst(sport: String) = sport.equals(SOCCER, ignoreCase = true)

        internal fun NWBrand.localize(en: String?, fr: String?): String? = when (this) {
            NWBrand.TSN -> en
            NWBrand.RDS -> fr ?: en
        }
    }
}
