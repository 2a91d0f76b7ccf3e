package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.model.datacrunch.Competitor
import kotlinx.serialization.Serializable

/**
 * A game's two teams' season stats, by category (period) and stat key: each stat's value and league
 * ranking as text, and whether a lower value ranks better.
 */
@Serializable
data class SeasonStatsPerPeriodResponse(
    val teams: List<Team> = emptyList(),
) {
    @Serializable
    data class Team(
        val competitor: Competitor,
        val statCategories: List<StatCategory> = emptyList(),
    ) {
        @Serializable
        data class StatCategory(
            val category: String,
            val stats: Map<String, Stat> = emptyMap(),
        ) {
            @Serializable
            data class Stat(
                val value: String? = null,
                val ranking: String? = null,
                val orderByAscending: Boolean = false,
            )
        }
    }
}
