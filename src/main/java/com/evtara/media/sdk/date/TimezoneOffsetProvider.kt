/*
 * Gives the local UTC offset in milliseconds and a timezone identifier.
 */
package com.evtara.media.sdk.date

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface TimezoneOffsetProvider {
    val localOffsetMillis: Double
    val timezoneJodaId: String
}
