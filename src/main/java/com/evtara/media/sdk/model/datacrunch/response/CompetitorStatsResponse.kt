package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.model.datacrunch.Competitor
import kotlinx.serialization.Serializable

/**
 * The team stats of both teams of an event, by stat key, as the server formats them.
 */
@Serializable
data class CompetitorStatsResponse(
    val away: Team,
    val home: Team,
) {
    @Serializable
    data class Team(
        val competitor: Competitor,
        val stats: Map<String, String> = emptyMap(),
    )
}
