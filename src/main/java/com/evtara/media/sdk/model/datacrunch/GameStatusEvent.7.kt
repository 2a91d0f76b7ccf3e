package com.evtara.media.sdk.model.datacrunch

import korlibs.time.DateTimeTz
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GameStatusEvent(
    @SerialName("eventId")
    private val eventId: String,
    @SerialName("eventTitle")
    private val eventTitle: String,
    @SerialName("eventTitleFr")
    private val eventTitleFr: String,
    @SerialName("roundTitle")
    private val roundTitle: String,
) : java.io.Serializable {
    /**
     * Java serialization fails on any field whose value is not java.io.Serializable, so the nested
     * value types implement it too.
     */
    @Serializable
    data class PlayerEventStatsList(
        @SerialName("player")
        val player: Player,
        @SerialName("stats")
        val stats: Map<String, String>,
        @SerialName("eventPlayerSpecificData")
        val eventPlayerSpecificData: EventPlayerSpecificData?,
        @SerialName("playerStatus")
        private val playerStatus: String,
    ) : java.io.Serializable {
        @Serializable
        data class EventPlayerSpecificData(
            @SerialName("roundDetails")
            val roundDetails: Map<String, GolfRoundDetails>? = null,
        ) : java.io.Serializable

        /**
         * Both fields default to null, so a round entry missing either key still decodes; the tee
         * time is parsed by DateWithTimeDeserializer instead of a default serializer.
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
    @Serializable
    sealed class SealedEventOdds : java.io.Serializable
}
