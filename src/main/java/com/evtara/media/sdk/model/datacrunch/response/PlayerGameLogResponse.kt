package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.DateWithoutTimeDeserializer
import com.evtara.media.sdk.model.datacrunch.Player
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerGameLogResponse
import korlibs.time.Date
import kotlinx.serialization.Serializable

/** One game of a player's game log as DataCrunch sends it: the player, the game, its opponent and date, and the player's stats by column key. */
@Serializable
data class PlayerGameLogResponse(
    val player: Player,
    val eventId: String,
    val opponent: Competitor,
    @Serializable(with = DateWithoutTimeDeserializer::class)
    val eventDate: Date? = null,
    val stats: Map<String, String> = emptyMap(),
)

/** The games of one player's log as the Next Gen game log; an empty log names no player. */
fun List<PlayerGameLogResponse>.toNextGen() = NextGenPlayerGameLogResponse(
    player = firstOrNull()?.player ?: Player(lastName = "", seoIdentifier = ""),
    stats = map { NextGenPlayerGameLogResponse.GameStats(it.eventId, it.opponent, it.eventDate, it.stats) },
)
