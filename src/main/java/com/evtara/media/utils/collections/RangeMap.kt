package com.evtara.media.utils.collections

import kotlin.ranges.ClosedRange

/**
 * A map that associates ranges of values with a single value. Note that no overlapping
 * or sanity checks are done on insert. It is up to the caller to ensure they are not
 * providing overlapping ranges or mapping equivalent ranges to multiple values.
 * This map supports using a null value. Ranges mapped to null are the same as letting `.get`
 * return null.
 */
internal class RangeMap<T, V> where T: Any, T: Comparable<T> {
    /**
     * Kept sorted by range start after every insert so get can binary search.
     */
    private val ranges: MutableList<Pair<ClosedRange<T>, V>> = ArrayList()

    /**
     * Returns the value associated with a given point, or null if the value does not exist.
     */
    operator fun get(point: T): V? {
        // Sorting is by start only, so overlapping ranges can make the search miss a match; the
        // linear scan below then catches it.
        var min = 0
        var max = ranges.size - 1

        // Do binary search to find the relevant range. This does not filter out ranges that overlap or are equivalent.
        while (min <= max) {
            val mid = (min + max) / 2
            val range = ranges[mid]
            when {
                point < range.first.start -> {
                    max = mid - 1
                }

                point > range.first.endInclusive -> {
                    min = mid + 1
                }

                else -> {
                    // With overlapping ranges, whichever match the search reaches first wins.
                    return range.second
                }
            }
        }

        // Fallback for ranges the binary search might have missed.
        return ranges.find { point in it.first }?.second
    }

    /**
     * Associates a given range with the given value.
     */
    operator fun set(range: ClosedRange<T>, value: V) {
        ranges.add(Pair(range, value))
        if (ranges.size > 1) {
            // The whole list is re-sorted on each insert; sortBy is stable, so equal starts keep
            // insertion order.
            ranges.sortBy { it.first.start }
        }
    }
}
