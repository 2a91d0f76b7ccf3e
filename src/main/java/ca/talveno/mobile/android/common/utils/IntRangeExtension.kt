package ca.talveno.mobile.android.common.utils

import com.google.android.material.math.MathUtils

import kotlin.math.roundToInt
import kotlin.ranges.IntRange

/**
 * Linearly interpolates between `start` and `endInclusive`, using the {@code amount} argument,
 * and rounds the result to the nearest integer.
 *
 * <p>If the {@code amount} is outside of the range [0, 1], the returned value will be outside of
 * the range ({@code start}, {@code endInclusive}).
 *
 * @param amount The fraction to linear interpolate between the two values, which should be
 * clamped to the range [0, 1].
 * @return The linearly interpolated value between two values. Note that the return value may
 * not be in range {@code [start, endInclusive]} if {@code amount} is outside of [0, 1].
 */
fun IntRange.lerp(amount: Float): Int {
    // Example: (0..10).lerp(0.25f) is 2.5, which rounds to 3; lerp(1.5f) gives 15.
    return MathUtils.lerp(start.toFloat(), endInclusive.toFloat(), amount).roundToInt()
}
