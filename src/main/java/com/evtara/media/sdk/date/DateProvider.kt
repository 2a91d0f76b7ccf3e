/*
 * Gives callers the current date-time together with its local timezone offset.
 */
package com.evtara.media.sdk.date

import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz

@Instrumented
interface DateProvider {
    fun nowLocal(): DateTimeTz
}
