/*
 * A serializable response that pairs an id with a list of player statistics entries.
 */
package com.evtara.media.sdk.model.datacrunch.stats.standings

import com.evtara.media.sdk.model.datacrunch.stats.StatisticsResponse
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding needs both id and playerList.
 */
@Serializable
@Instrumented
data class PlayerListResponse(
    val id: String,
    val playerList: List<StatisticsResponse>
)
