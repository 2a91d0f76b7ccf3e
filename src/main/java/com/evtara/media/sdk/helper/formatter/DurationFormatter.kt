/*
 * Formats a kotlin Duration as a korlibs time string with a configurable component count and
 * optional milliseconds, putting negative durations in the same shape behind a leading minus sign.
 */
package com.evtara.media.sdk.helper.formatter

import korlibs.time.toTimeString
import kotlin.math.absoluteValue
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

class DurationFormatter constructor(
    private val components: Int = 3,
    private val addMilliseconds: Boolean = false,
) {

    fun formatTimeSpan(duration: Duration): String {
        return if (duration < 0.milliseconds) {
            "-${duration.inWholeMilliseconds.absoluteValue.milliseconds.toTimeString(components, addMilliseconds)}"
        } else {
            duration.toTimeString(components, addMilliseconds)
        }
    }
}
