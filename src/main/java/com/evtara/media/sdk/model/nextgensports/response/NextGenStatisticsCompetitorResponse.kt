package com.evtara.media.sdk.model.nextgensports.response

import kotlinx.serialization.Serializable

/**
 * A team's player statistics from the next-gen stats API: one row per player, each a map of
 * column key to value that also holds the player's playerId and competitorId.
 */
@Serializable
data class NextGenStatisticsCompetitorResponse(
    val stats: List<Map<String, String>> = emptyList(),
)
