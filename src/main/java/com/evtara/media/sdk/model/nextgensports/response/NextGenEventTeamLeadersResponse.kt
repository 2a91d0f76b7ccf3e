/*
 * Holds a serializable leaders payload: a top and a bottom team, each pairing a competitor with
 * named categories of an optional player id and string stats.
 */
package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.model.datacrunch.Competitor
import kotlinx.serialization.Serializable

@Serializable
data class NextGenEventTeamLeadersResponse(
    val top: Team,
    val bottom: Team
) {
    /**
     * Input without categories decodes to an empty map, but competitor is required.
     */
    @Serializable
    data class Team(
        val competitor: Competitor,
        val categories: Map<String, Category> = mapOf()
    ) {
        @Serializable
        data class Category(
            val playerId: Int? = null,
            val stats: Map<String, String>
        )
    }
}
