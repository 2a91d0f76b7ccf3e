/*
 * Declares three ways to build a DateParser: from a localized format, from a raw pattern string,
 * or with no format given.
 */
package com.evtara.media.sdk.date

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface DateParserFactory {
    fun createDateParser(localizedDateTimeFormat: LocalizedDateTimeFormat): DateParser
    fun createDateParser(dateTimeFormatPattern: String): DateParser
    fun createGenericDateParser(): DateParser
}
