/*
 * Trims a list to at most n items, returning the whole list when n is null or is not smaller than
 * its size.
 */
package com.evtara.media.utils.extensions

fun <T> List<T>.takeAround(n: Int?, center: Int) = n?.let {
    if (it >= this.size) this
    else if (center !in indices) take(it)
    else {
        val begin = (center - n / 2).coerceAtLeast(0)
        val end = (begin + n).coerceAtMost(this.size)
        // The window starts about n/2 before center and slides left if it would run past the end,
        // e.g. size 10, n 4, center 9 gives begin 7, end 10, then start 6.
        subList(
            begin.let { start -> if (end - start < n) (end - n).coerceAtLeast(0) else start },
            end
        )
    }
} ?: this

fun <T> List<T>.takeNullable(n: Int?) = n?.let {
    if (it >= this.size) this else take(it)
} ?: this
