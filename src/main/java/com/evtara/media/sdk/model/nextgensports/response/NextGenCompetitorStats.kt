package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.model.datacrunch.Competitor
import kotlinx.serialization.Serializable

/**
 * A team and its stats, by stat key.
 */
@Serializable
data class NextGenCompetitorStats(
    val competitor: Competitor,
    val stats: Map<String, NextGenStatValue> = emptyMap(),
)
