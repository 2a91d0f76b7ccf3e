/*
 * Holds date and time pattern strings as compile-time constants so callers share one spelling of
 * each pattern.
 */
package com.evtara.media.sdk.date

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object ConstDateTimeFormat {
    /**
     * The quoted 'Z' matches a literal letter Z, not a zone offset; SCHEDULE_DATE_FORMAT reads a
     * real offset with XXX instead.
     */
    const val CAPI_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    const val ISO8601_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSz"
    const val PAPI_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    const val PAPI_DATE_FORMAT_SHORT = "yyyy-MM-dd'T'HH:mm"
    const val PLAYER_ACTIVITY_RESPONSE_FORMAT = "yyyy-MM-dd"
    const val SCHEDULE_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX"
    const val STATS_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    const val STATS_TIME_FORMAT = "mm:ss"
    const val VIDEO_DURATION_TIME_FORMAT_SECONDS = "ss"
    const val VIDEO_DURATION_TIME_FORMAT_MINUTES = "mm:ss"
    const val VIDEO_DURATION_TIME_FORMAT_HOURS = "HH:mm:ss"
    /**
     * A single m allows minutes without a leading zero, and SSS carries milliseconds.
     */
    const val RACE_TIME_FORMAT = "m:ss.SSS"
}
