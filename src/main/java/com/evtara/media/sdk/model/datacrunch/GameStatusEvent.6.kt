package com.evtara.media.sdk.model.datacrunch

import com.evtara.media.sdk.model.configuration.LocalizeText
import korlibs.time.DateTimeTz
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

// Holds the event's core fields and the nested PlayerEventStatsList type, which
// keeps a player's stats map and builds localized place and time-difference values from it.
@Serializable
internal class GameStatusEvent(
    val eventId:                String,
    val eventTitle:             String,
    val eventTitleFr:           String,
    val seriesStatus:           String,
    val seriesStatusFr:         String,
    val gameStatus:             String,
    val gameStatusFr:           String,
    val roundTitle:             String,
    val roundTitleFr:           String,
    val statusId:               Int,
    val eventBroadcastStations: List<BroadcastStation>,
    val homeEventResult:        SealedResult.Result?,
    val awayEventResult:        SealedResult.Result?,
    @Serializable(DateSerializer::class)
    internal val dateGMT:             DateTimeTz,
    @Serializable(nullableDateSerializer::class)
    internal val endDate:             DateTimeTz?,
    val eventSpecificData:      SpecificData?,
    val seoIdentifier:          String,
    val seasonType:             String,
    val sportId:                Int,
    val playerEventStatsList:   List<PlayerEventStatsList>,
    val venue:                  String,
    val round:                  Int?,
    val eventOdds:              SealedEventOdds.EventOddsValue?
): java.io.Serializable {

    /**
     * Every derived value below is read once from stats when the object is built. A missing key,
     * or the default empty map, leaves that value null.
     */
    @Serializable
    data class PlayerEventStatsList(
        val player: Player,
        val stats: Map<String, String> = emptyMap(),
        val eventPlayerSpecificData: EventPlayerSpecificData? = null
    ):java.io.Serializable {
        // Values derived from the stats map; only player, stats and eventPlayerSpecificData are serialized
        @Transient val place: String? = stats["place"]
        @Transient val points: String? = stats["points"]
        @Transient val grandPrixPoints: String? = stats["grandPrixPoints"]
        @Transient val finalTime: String? = stats["finalTime"]
        @Transient val timeDifference: String? = stats["timeDifference"]
        /**
         * Kept private so the French time difference is only reachable through
         * localizeTimeDifference.
         */
        @Transient private val timeDifferenceFr: String? = stats["timeDifferenceFr"]
        @Transient val make: String? = stats["make"]
        @Transient val number: String? = stats["number"]
        @Transient val qualifyingTimeOne: String? = stats["qualifyingTimeOne"]
        @Transient val qualifyingTimeTwo: String? = stats["qualifyingTimeTwo"]
        @Transient val qualifyingTimeThree: String? = stats["qualifyingTimeThree"]
        @Transient val startPosition: String? = stats["startPosition"]
        /**
         * Kept private with placeDisplayFr so place text is read through localizedPlaceDisplay.
         */
        @Transient private val placeDisplay: String? = stats["placeDisplay"]
        @Transient private val placeDisplayFr: String? = stats["placeDisplayFr"]
        @Transient val roundHole: String? = stats["roundHole"]
        @Transient val scoreTotal: String? = stats["scoreTotal"]
        @Transient val scoreTotalDisplay: String? = stats["scoreTotalDisplay"]

        /**
         * Must stay below the properties it reads, since initializers run in declaration order and
         * would otherwise see null. A missing language key becomes an empty string, with no
         * fallback to the other language.
         */
        @Transient val localizedPlaceDisplay = LocalizeText(placeDisplay ?: "", placeDisplayFr?: "")
        /**
         * The same ordering rule applies. The English half reuses the public timeDifference value.
         */
        @Transient val localizeTimeDifference = LocalizeText(timeDifference ?: "", timeDifferenceFr?: "")
    }
}
