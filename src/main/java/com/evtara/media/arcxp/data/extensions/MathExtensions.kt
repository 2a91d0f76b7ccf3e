/*
 * Splits an Int into maxValue-sized parts plus any remainder: 10.chunked(4) gives [4, 4, 2].
 */
package com.evtara.media.arcxp.data.extensions

fun Int.chunked(maxValue: Int): List<Int> {
    if (maxValue == 0) {
        return emptyList()
    }

    val lifts = this / maxValue
    val remainders = this % maxValue

    return MutableList(lifts) { maxValue }.apply {
        if (remainders != 0) {
            add(remainders)
        }
    }
}
