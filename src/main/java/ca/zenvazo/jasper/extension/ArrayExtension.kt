/*
 * Collection helpers: a size-bounded deque append and a string array membership test that can
 * ignore case.
 */
package ca.zenvazo.jasper.extension

import kotlin.collections.ArrayDeque

internal fun <T> ArrayDeque<T>.addCapped(item: T, capacity: Int) {
    // Evicts the oldest item only when the size equals the capacity exactly, so a deque already
    // over capacity is not trimmed.
    if (size == capacity) removeFirst()
    addLast(item)
}

internal fun Array<String>.contains(other: String?, ignoreCase: Boolean = false): Boolean {
    forEach { element -> if (element.equals(other, ignoreCase)) return true }
    return false
}
