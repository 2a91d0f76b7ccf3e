package com.evtara.media.sdk.model.datacrunch

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Every field is a non-null String with no default, so decoding fails if any key is missing or
 * null.
 */
@Keep
@Serializable
data class GameStatusEvent(
    @SerialName("EVENT_ID")
    val eventId: String,
    @SerialName("EVENT_TITLE")
    val eventTitle: String,
    @SerialName("EVENT_TITLE_FR")
    val eventTitleFr: String,
    @SerialName("SERIES_STATUS")
    val seriesStatus: String,
    @SerialName("SERIES_STATUS_FR")
    val seriesStatusFr: String,
    @SerialName("GAME_STATUS")
    val gameStatus: String,
    @SerialName("GAME_STATUS_FR")
    val gameStatusFr: String,
    @SerialName("ROUND_TITLE")
    val roundTitle: String,
    @SerialName("SEASON_TYPE")
    val seasonType: String,
) : java.io.Serializable {

    @Keep
    @Serializable
    sealed class SealedResult : java.io.Serializable {
        @Keep
        @Serializable
        object NoResult : SealedResult()

        /**
         * competitor has no default, so it must always be supplied, even as null.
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
             * Values come only from the case-insensitive match on rawOutcome. For example,
             * "Overtime Win" gives OVERTIME_WIN, while "overtime-win" gives UNKNOWN.
             */
            @Keep
            @Suppress("EnumNaming")
            enum class Outcome {
                /**
                 * Also used when rawOutcome is null or matches none of the expected texts, so an
                 * unexpected value never fails decoding.
                 */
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
}
