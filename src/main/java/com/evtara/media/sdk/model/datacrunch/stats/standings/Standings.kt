package com.evtara.media.sdk.model.datacrunch.stats.standings

import com.evtara.media.sdk.model.datacrunch.stats.StatisticsResponse
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 *  Represents a standings response.
 */
@Serializable(with = StandingsSerializer::class)
@Instrumented
data class Standings(
    val id: String,
    val tableMetaData: StatsTableMetaData,
    val competitorStats: List<StatisticsResponse>,
    val delimitersIndexes: List<Int> = emptyList()
) : java.io.Serializable
