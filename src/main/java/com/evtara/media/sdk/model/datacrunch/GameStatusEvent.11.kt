package com.evtara.media.sdk.model.datacrunch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so keys missing from the JSON decode to null
 * instead of failing, and the JSON key "round" fills roundTitle.
 */
@Serializable
data class GameStatusEvent(

    @SerialName("eventId")
    val eventId: String? = null,

    @SerialName("eventTitle")
    val eventTitle: String? = null,

    @SerialName("eventTitleFr")
    val eventTitleFr: String? = null,

    @SerialName("seriesStatus")
    val seriesStatus: String? = null,

    @SerialName("seriesStatusFr")
    val seriesStatusFr: String? = null,

    @SerialName("gameStatusFr")
    val gameStatusFr: String? = null,

    @SerialName("round")
    val roundTitle: String? = null,

    

) : java.io.Serializable {

    @Serializable
    sealed class SealedTennisPlayerResult : java.io.Serializable {
        @Serializable
        object NoTennisPlayerResult: SealedTennisPlayerResult()
    }

    @Serializable
    sealed class SealedSpecialTeamState : java.io.Serializable {
        /**
         * A separate object, so it can be told apart from a SpecialTeamState whose fields are all
         * null.
         */
        @Serializable
        object NoSpecialTeamState: SealedSpecialTeamState()

        @Serializable
        data class SpecialTeamState(
            val strength: Int? = null,
            val strengthType: StrengthType? = null,
            val hasEmptyNet: Boolean? = null,
        ): SealedSpecialTeamState() {

            @Serializable
            enum class StrengthType : java.io.Serializable {
                POWER_PLAY,
                SHORTHANDED
            }
        }
    }

}
