/*
 * Declares formatting of a zoned date-time, or a nullable one, into text, with utc defaulting to
 * false.
 */
package com.evtara.media.sdk.date

import com.newrelic.agent.android.instrumentation.Instrumented

import korlibs.time.DateTimeTz

@Instrumented
interface DateFormatter {
    fun formatDate(date: DateTimeTz, utc: Boolean = false): String
    fun formatNullableDate(date: DateTimeTz?, utc: Boolean = false): String?
}
