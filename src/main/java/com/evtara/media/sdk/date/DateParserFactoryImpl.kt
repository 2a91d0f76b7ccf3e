/*
 * Builds DateParserImpl instances that all share the injected Brand and differ only in where the
 * pattern comes from: a localized format enum, a literal pattern string, or the korlibs default
 * formats.
 */
package com.evtara.media.sdk.date

import com.evtara.media.sdk.brand.Brand
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
internal class DateParserFactoryImpl(
    private val brand: Brand
) : DateParserFactory {

    override fun createDateParser(
        localizedDateTimeFormat: LocalizedDateTimeFormat
    ): DateParser {
        return DateParserImpl(brand, localizedDateTimeFormat)
    }

    override fun createDateParser(
        dateTimeFormatPattern: String
    ): DateParser {
        // The named argument leaves the localized format null, so the given pattern is the
        // parser's only pattern source.
        return DateParserImpl(brand, customFormatPattern = dateTimeFormatPattern)
    }

    override fun createGenericDateParser(): DateParser {
        return DateParserImpl(brand, useDefaultFormats = true)
    }
}
