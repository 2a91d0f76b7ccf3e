package com.welredor.android.event

import com.welredor.android.EventProperties

/**
 * How often the user entered and left each segment, and the segments they are in now. Entering a
 * segment they are in, or leaving one they are not in, gives null.
 */
internal data class EntryExitAggregations(
    val entries: Map<String, Int> = emptyMap(),
    val exits: Map<String, Int> = emptyMap(),
    val active: Set<String> = emptySet(),
) {
    fun withSegmentEntry(segmentNumber: String): EntryExitAggregations? =
        if (segmentNumber in active) null
        else copy(entries = entries + (segmentNumber to (entries[segmentNumber] ?: 0) + 1), active = active + segmentNumber)

    fun withSegmentExit(segmentNumber: String): EntryExitAggregations? =
        if (segmentNumber !in active) null
        else copy(exits = exits + (segmentNumber to (exits[segmentNumber] ?: 0) + 1), active = active - segmentNumber)

    fun toEventProperties(): EventProperties = EventProperties.from(
        "segment_entries" to EventProperties.from(*entries.toList().toTypedArray()),
        "segment_exits" to EventProperties.from(*exits.toList().toTypedArray()),
    )
}
