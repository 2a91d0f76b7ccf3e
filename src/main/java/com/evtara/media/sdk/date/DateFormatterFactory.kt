/*
 * Declares a factory that builds a DateFormatter from a LocalizedDateTimeFormat or a
 * DateRangeFormatter from a LocalizedDateRangeFormat.
 */
package com.evtara.media.sdk.date

import com.evtara.media.sdk.helper.formatter.LocaleIdentifier
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface DateFormatterFactory {
    /**
     * localeIdentifier defaults to null in both methods, leaving the choice of locale to the built
     * formatter.
     */
    fun createDateFormatter(
        localizedDateTimeFormat: LocalizedDateTimeFormat,
        localeIdentifier: LocaleIdentifier? = null,
    ): DateFormatter

    fun createDateRangeFormatter(
        localizedDateTimeFormat: LocalizedDateRangeFormat,
        localeIdentifier: LocaleIdentifier? = null,
    ): DateRangeFormatter
}
