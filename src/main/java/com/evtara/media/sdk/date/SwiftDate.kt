/*
 * Plain year, month and day value that converts to and from a korlibs Date. Its month is 1-based,
 * since toSwiftDate reads month1, so January is 1.
 */
package com.evtara.media.sdk.date

import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.Date

@Instrumented
data class SwiftDate(
    val year: Int,
    val month: Int,
    val day: Int
) {
    fun toKlockDate(): Date {
        return Date(year, month, day)
    }

    companion object {
        fun toSwiftDate(date: Date): SwiftDate {
            return SwiftDate(date.year, date.month1, date.day)
        }
    }
}
