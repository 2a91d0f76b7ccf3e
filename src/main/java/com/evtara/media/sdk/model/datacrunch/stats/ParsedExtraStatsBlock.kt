package com.evtara.media.sdk.model.datacrunch.stats

/**
 * A block of extra stats shown under a statistics table: its title and one row per stat, each with
 * the notable plays listed for it.
 */
data class ParsedExtraStatsBlock(
    val title: String,
    val rows: List<Row>,
) {
    data class Row(
        val title: String,
        val values: List<String>,
    )
}
