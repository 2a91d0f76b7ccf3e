package com.evtara.media.sdk.model.datacrunch.stats

import kotlinx.serialization.Serializable

/**
 * A statistics table from the next-gen stats API: its rows, already in the StatisticsResponse form
 * the tables read.
 */
@Serializable
data class NextGenStatisticsResponse(
    val stats: List<StatisticsResponse> = emptyList(),
)
