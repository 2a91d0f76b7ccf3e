/*
 * Serializable model pairing one competitor with, per category key, a list of players and their
 * string-valued stats. The companion constants are the map keys that hold a player's identity
 * fields once they are flattened into a stats map.
 */
package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.Player
import kotlinx.serialization.Serializable

@Serializable
data class LeadersResponse(
    val competitor: Competitor,
    val playerStatsByCategory: Map<String, List<PlayerWithStats>> = emptyMap(),
) {
    @Serializable
    data class PlayerWithStats(
        val player: Player,
        val stats: Map<String, String> = emptyMap(),
    )

    companion object {
        const val PLAYER_ID = "playerId"
        const val FIRST_NAME = "firstName"
        const val LAST_NAME = "lastName"
        const val PLAYER_SEO_IDENTIFIER = "playerSeoIdentifier"
        const val NUMBER = "number"
        const val POSITION = "positionShort"
        const val POSITION_FR = "positionShortFr"
        const val SEO_IDENTIFIER = "seoIdentifier"
    }
}
