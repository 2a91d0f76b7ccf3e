/*
 * Formats a duration as h:mm:ss, mm:ss or 0:ss from its absolute whole seconds, and prefixes a
 * minus sign when the duration is negative.
 */
package com.evtara.media.utils.extensions

import kotlin.time.Duration
import kotlin.time.DurationUnit

fun Duration.toFormatedString(): String {
    val totalSeconds = this.absoluteValue.toLong(DurationUnit.SECONDS)
    val hours = totalSeconds / 3600
    val minutes = (totalSeconds % 3600) / 60
    val seconds = totalSeconds % 60

    // Worked values: 3725 s gives 1:02:05, 125 s gives 02:05, and 5 s gives 0:05.
    val formatted = when {
        hours > 0 -> "$hours:${minutes.toString().padStart(2, '0')}:${seconds.toString()
            .padStart(2, '0')}"

        minutes > 0 -> "${minutes.toString().padStart(2, '0')}:${seconds.toString().padStart(2, '0')}"
        else -> "0:${seconds.toString().padStart(2, '0')}"
    }

    return if (this.isNegative()) "-$formatted" else formatted
}
