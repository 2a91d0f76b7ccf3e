/*
 * Holds a resolved statistics-table configuration alongside the parsed stats it applies to, as one
 * value.
 */
package com.evtara.media.sdk.model.datacrunch.stats.standings

import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableResolvedConfiguration
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Both fields are required, and equality and copy cover them together.
 */
@Instrumented
data class ConfiguredParsedStatsWithMetadata(
    val statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
    val parsedStatsWithMetadata: ParsedStatsWithMetadata
)
