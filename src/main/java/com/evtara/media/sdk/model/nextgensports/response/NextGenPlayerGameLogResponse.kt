package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.DateWithoutTimeDeserializer
import com.evtara.media.sdk.model.datacrunch.Player
import korlibs.time.Date
import kotlinx.serialization.Serializable

/**
 * A player's game log: one row per game, with the opponent, the game's date (yyyy-MM-dd) and the
 * player's stats in it by column key.
 */
@Serializable
data class NextGenPlayerGameLogResponse(
    val player: Player,
    val stats: List<GameStats> = emptyList(),
    /** The player's stats category (e.g. a position group) that picks the table's columns; null when the feed gives none. */
    val category: String? = null,
) {
    @Serializable
    data class GameStats(
        val id: String,
        val opponent: Competitor,
        @Serializable(with = DateWithoutTimeDeserializer::class)
        val eventDate: Date? = null,
        val stats: Map<String, String> = emptyMap(),
    )
}
