package com.evtara.media.sdk.model.datacrunch

import kotlinx.serialization.Serializable

// Game status event; its nested sealed tennis player result types hold a player's seed,
// serve, sets and win data.
@Serializable
data class GameStatusEvent(
    val eventId: String? = null,
    val eventTitle: String? = null,
    val eventTitleFr: String? = null,
    val seriesStatus: String? = null,
    val seriesStatusFr: String? = null,
    val gameStatus: String? = null,
    val gameStatusFr: String? = null,
    val roundTitle: String? = null,
) : java.io.Serializable {
    @Serializable
    sealed class SealedTennisPlayerResult : java.io.Serializable {
        /**
         * Only player is required; decoding fails without it, while other missing fields become
         * null or no sets.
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
             * Here Set means this type, not kotlin.collections.Set.
             */
            @Serializable
            data class Set(
                val games: Int? = null,
                val tieBreak: Int? = null
            ) : java.io.Serializable
        }
    }
}
