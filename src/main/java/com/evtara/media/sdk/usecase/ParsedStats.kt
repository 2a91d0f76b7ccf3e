/*
 * Groups statistics as received, a filtered list of them, and a map of parsed entities keyed by
 * String.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.model.domain.Statistics
import com.evtara.media.sdk.viewmodel.statistics.ParsedStatsEntity

data class ParsedStats(
    val rawData: List<Statistics>,
    val filteredData: List<Statistics>,
    val parsedMap: Map<String, ParsedStatsEntity>
)
