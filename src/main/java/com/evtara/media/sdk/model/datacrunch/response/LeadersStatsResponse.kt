package com.evtara.media.sdk.model.datacrunch.response

import kotlinx.serialization.Serializable

/**
 * The leaders of one stats group (statsType, e.g. offense): for each stat key, the players in rank order.
 */
@Serializable
data class LeadersStatsResponse(
    val statsType: String,
    val stats: Map<String, List<LeadersPlayerResponse>> = emptyMap(),
)
