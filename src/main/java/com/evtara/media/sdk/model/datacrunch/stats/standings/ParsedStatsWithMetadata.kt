/*
 * Bundles parsed stats with their table metadata, plus optional delimiter positions and extra stat
 * blocks.
 */
package com.evtara.media.sdk.model.datacrunch.stats.standings

import com.evtara.media.sdk.model.datacrunch.stats.ParsedExtraStatsBlock
import com.evtara.media.sdk.usecase.ParsedStats
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * When omitted, delimitersIndexes and extraStats default to empty lists rather than null.
 */
@Instrumented
data class ParsedStatsWithMetadata(
    val metaData: StatsTableMetaData,
    val parsedStats: ParsedStats,
    val delimitersIndexes: List<Int> = emptyList(),
    val extraStats: List<ParsedExtraStatsBlock> = emptyList()
)
