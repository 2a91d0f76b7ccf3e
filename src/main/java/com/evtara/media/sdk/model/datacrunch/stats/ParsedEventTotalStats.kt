package com.evtara.media.sdk.model.datacrunch.stats

import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.domain.Statistics

/**
 * The team totals row of an event's statistics tables: both competitors' stats, or NotAvailable
 * when the configuration names no totals URL (the tables then show without totals).
 */
sealed class ParsedEventTotalStats {
    data object NotAvailable : ParsedEventTotalStats()

    data class Value(
        val awayCompetitor: Competitor,
        val awayCompetitorStats: Statistics,
        val homeCompetitor: Competitor,
        val homeCompetitorStats: Statistics,
    ) : ParsedEventTotalStats()
}
