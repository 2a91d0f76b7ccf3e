/*
 * Float helpers for interpolation, rounding to a number of decimals, and division that guards
 * against a zero divisor.
 */
package com.evtara.media.sdk.extensions

import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * amount 0 gives start and 1 gives stop, so lerp(0f, 10f, 0.25f) = 2.5f.
 */
fun lerp(start: Float, stop: Float, amount: Float): Float {
    return (1 - amount) * start + amount * stop
}

fun Float.roundTo(numberOfDecimals: Int): Float {
    val multiplier = 10f.pow(numberOfDecimals)
    // For example, 1.236f rounded to 2 decimals becomes 123.6f, then 124, then 1.24f.
    return (this * multiplier).roundToInt() / multiplier
}

fun Float.safeDivide(other: Float): Float {
    if (other == 0f) {
        return this
    }
    return this / other
}
