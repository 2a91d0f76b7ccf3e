package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.model.datacrunch.Competitor
import kotlinx.serialization.Serializable

/**
 * The standings of one team's division: the division's name, the rows after which a line is drawn
 * (redlines), and each team with its stats by column key.
 */
@Serializable
data class DivisionStandingsResponse(
    val id: String,
    val redlines: List<Int> = emptyList(),
    val division: Division,
    val competitorStats: List<CompetitorStats>? = null,
) {
    @Serializable
    data class Division(
        val name: String,
        val nameFr: String,
    )

    @Serializable
    data class CompetitorStats(
        val competitor: Competitor,
        val stats: Map<String, String> = emptyMap(),
    )
}
