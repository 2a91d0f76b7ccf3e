package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.Player
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The players' stats of both teams of an event, away team first.
 */
@Serializable
data class TeamLeadersResponse(
    val away: Team,
    val home: Team,
) {
    /**
     * @property playerStatsByCategory The players of the team with their stats, by stats category.
     * @property notablePlaysByCategory The notable plays, by category then by stat.
     */
    @Serializable
    data class Team(
        val competitor: Competitor,
        val playerStatsByCategory: Map<String, List<Category>> = emptyMap(),
        val notablePlaysByCategory: Map<String, Map<String, List<String>?>?> = emptyMap(),
    ) {
        @Serializable
        data class Category(
            val player: Player? = null,
            val stats: JsonObject? = null,
        )
    }
}
