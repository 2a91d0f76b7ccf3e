package com.evtara.media.feed.utils

/**
 * Batches a list of ranges into smaller ranges of a given size.
 * @param ranges The list of ranges to batch.
 * @param batchSize The size of the batches.
 */
public fun batchRanges(ranges: List<IntRange>, batchSize: Int): List<IntRange> {
    // `step` throws on a zero or negative step, so a non-positive size returns an empty list.
    if (ranges.isEmpty() || batchSize <= 0) return emptyList()

    return ranges.flatMap { range ->
        (range.first..range.last step batchSize).map { start ->
            val end = minOf(start + batchSize - 1, range.last)
            start..end
        }
    }
}

/**
 * Merges overlapping or adjacent ranges, ordered by their start.
 */
public fun mergeRanges(ranges: List<IntRange>): List<IntRange> {
    val sorted = ranges.sortedBy { it.first }
    val merged = mutableListOf<IntArray>()
    for (r in sorted) {
        val last = merged.lastOrNull()
        // Adjacent ranges merge too: 1..3 and 4..6 become 1..6.
        if (last != null && last[1] >= r.start - 1) {
            last[1] = maxOf(last[1], r.last)
        } else {
            merged += intArrayOf(r.start, r.last)
        }
    }
    return merged.map { IntRange(it[0], it[1]) }
}
