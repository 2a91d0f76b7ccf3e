/*
 * Formats a float rounded to a given number of decimal places by scaling it to an integer and
 * inserting the point as text.
 */
package com.evtara.media.sdk.extensions

import kotlin.math.pow
import kotlin.math.roundToInt

fun Float.format(decimalPlaces: Int = 0): String {
    if (decimalPlaces == 0) {
        return this.roundToInt().toString()
    }

    // Padding keeps small values intact: 0.05f with 2 places scales to 5, pads to "05", and
    // becomes "0" + "." + "05".
    val value = (this * 10f.pow(decimalPlaces)).roundToInt().toString().padStart(decimalPlaces, '0')
    return value.substring(0, value.length - decimalPlaces).defaultIfEmpty("0") +
            "." + value.substring(value.length - decimalPlaces)
}

/**
 * A null receiver formats as an empty string.
 */
fun Float?.format(decimalPlaces: Int = 0): String = this?.format(decimalPlaces) ?: ""
