/*
 * List helpers that visit only those indices of a range that exist in the list.
 */
package com.evtara.media.feed.android.extensions

import kotlin.ranges.IntRange

@Suppress("NOTHING_TO_INLINE")
inline fun <T> List<T>.fastForEachInRange(
    range: IntRange,
    action: (T) -> Unit,
) {
    // On a three-item list, range -2..5 intersects to 0..2, so out-of-bounds indices are skipped
    // instead of throwing.
    range.intersect(indices).forEach { index -> action(this[index]) }
}

@Suppress("NOTHING_TO_INLINE")
inline fun <T> List<T>.fastForEachInRangeIndexed(
    range: IntRange,
    action: (Int, T) -> Unit,
) {
    range.intersect(indices).forEach { index -> action(index, this[index]) }
}
