package com.evtara.media.sdk.date

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.toKlockLocale
import com.evtara.media.sdk.helper.formatter.LocaleIdentifier
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateFormat
import korlibs.time.DateTimeTz

@Instrumented
internal class DateParserImpl(
    private val brand: Brand,
    private val localizedDateTimeFormat: LocalizedDateTimeFormat? = null,
    private val customFormatPattern: String? = null,
    private val useDefaultFormats: Boolean = false
) : DateParser {
    override fun tryParseDateOrNull(
        date: String,
        customLocale: LocaleIdentifier?
    ): DateTimeTz? {
        // Generic mode ignores customLocale, and any exception thrown while parsing becomes null.
        if (useDefaultFormats) {
            return runCatching { DateFormat.parse(date) }.getOrNull()
        }

        val localeIdentifier = customLocale ?: brand.locale

        // A custom pattern takes precedence over the localized format; without either nothing can be parsed.
        val pattern = customFormatPattern ?: localizedDateTimeFormat?.stringFormat(localeIdentifier) ?: return null

        // The locale that picked the pattern also reads its month and day names, as in the range formatter.
        return DateFormat(pattern)
            .withLocale(localeIdentifier.toKlockLocale())
            .tryParse(date)
    }
}
