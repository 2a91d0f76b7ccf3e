/*
 * Declares parsing of a date string into a nullable zoned date-time, with an optional custom
 * locale that defaults to null.
 */
package com.evtara.media.sdk.date

import com.evtara.media.sdk.helper.formatter.LocaleIdentifier
import com.newrelic.agent.android.instrumentation.Instrumented

import korlibs.time.DateTimeTz

@Instrumented
interface DateParser {
    fun tryParseDateOrNull(date: String, customLocale: LocaleIdentifier? = null): DateTimeTz?
}
