package com.evtara.media.sdk.extensions

import com.evtara.media.sdk.model.configuration.navigation.DateDependentVisibility
import com.evtara.media.sdk.model.configuration.navigation.isWithinVisibleDates
import com.evtara.media.sdk.model.configuration.navigation.menu.MenuSection
import com.dralanor.trikot.viewmodels.ListItemViewModel
import kotlin.time.Instant

/**
 * Epoch milliseconds are converted to an Instant, so both overloads apply the same date rules.
 */
fun <T : DateDependentVisibility> List<T>.filterVisibleWithinDate(epochMilliseconds: Long): List<T> {
    return filterVisibleWithinDate(Instant.fromEpochMilliseconds(epochMilliseconds))
}

/**
 * Items are filtered before they are mapped, so only visible sections have their pages filtered.
 * Filtering goes one level down into MenuSection pages.
 */
fun <T : DateDependentVisibility> List<T>.filterVisibleWithinDate(date: Instant): List<T> {
    return this
        .filter { it.isWithinVisibleDates(date) }
        .map { visibility ->
            if (visibility is MenuSection) {
                visibility.copy(
                    pages = visibility.pages.filterVisibleWithinDate(date)
                ) as T
            } else {
                visibility
            }
        }
}

/**
 * Returns a new list with the item inserted at the given index, or appended if the index is out of range.
 */
fun <T> List<T>.insertAt(index: Int, item: T): List<T> {
    // Negative indexes append instead of throwing. An index equal to size also appends.
    if (index < 0 || index >= this.size) {
        return this + item
    }

    // Example: [a, b, c].insertAt(1, x) gives [a, x, b, c].
    return this.subList(0, index) + item + this.subList(index, this.size)
}

/**
 * Returns a new list without the value at the expected index
 */
fun <T> List<T>.copyAndRemoveAt(index: Int): List<T> {
    val list = this.toMutableList()
    // An invalid index throws, but the receiver is never modified.
    list.removeAt(index)
    return list
}

fun <T> List<T>.swap(indexA: Int, indexB: Int): List<T> {
    val list = this.toMutableList()
    // The right side reads list[indexB] before also overwrites it. Example: [a, b, c].swap(0, 2)
    // gives [c, b, a].
    list[indexA] = list[indexB].also { list[indexB] = list[indexA] }
    return list
}

/**
 * Returns a new list rotated to the left by the given number of positions.
 */
fun <T> List<T>.leftRotate(number: Int): List<T> {
    return when {
        this.isEmpty() || number < 1 -> this
        // Example: rotating [a, b, c] by 5 reduces to 2 and gives [c, a, b]. An exact multiple of
        // size reduces to 0 and returns this unchanged.
        number > this.size -> this.leftRotate(number % this.size)
        number == 0 -> this
        else -> {
            val subset = subList(0, number)
            subList(number, size) + subset
        }
    }
}

/**
 * Only empty strings are dropped, so whitespace-only strings are kept.
 */
fun listOfNotEmpty(vararg elements: String?): List<String> = listOfNotNull(*elements).filter { it.isNotEmpty() }

/**
 * removeAt runs first, so b is an index into the shortened list. Example: [a, b, c].move(0, 2)
 * gives [b, c, a].
 */
fun <T> List<T>.move(a: Int, b: Int) = toMutableList().apply { add(b, removeAt(a)) }

/**
 * Returns a single string of all elements sorted and joined using the given [separator],
 * or an empty string if the list is null.
 */
fun List<String>?.sortedJoin(
    separator: String
) = this?.sorted()?.joinToString(separator) ?: ""

/**
 * Returns a new list with elements in a sorted range sub region.
 */
fun <T> List<T>.sortedWithRange(fromIndex: Int, toIndex: Int, comparator: Comparator<in T>) =
    subList(0, fromIndex) + subList(fromIndex, toIndex).sortedWith(comparator) + subList(toIndex, size)

/**
 * Returns a map of the values in this list, keyed by [createKey] applied to each index and value.
 */
inline fun <KEY, VALUE> List<VALUE>.toMapOfNotNullWithKey(
    createKey: (index: Int, value: VALUE) -> KEY
): Map<KEY, VALUE> = mapIndexedNotNull { index: Int, value: VALUE -> createKey(index, value) to value }.toMap()

/**
 * The first item for each comparable id is kept, in order of first appearance.
 */
fun List<ListItemViewModel>.uniqueByComparableId() =
    groupBy { it.comparableId }.map { (_, values) -> values.first() }
