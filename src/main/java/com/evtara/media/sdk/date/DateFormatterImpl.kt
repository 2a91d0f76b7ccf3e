/*
 * Formats zoned date-times with a pattern that is resolved once, at construction, from a localized
 * format and a locale. The locale is the given identifier or, when that is null, the brand's
 * locale. formatDate may apply the local offset before it formats.
 */
package com.evtara.media.sdk.date

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.toKlockLocale
import com.evtara.media.sdk.helper.formatter.LocaleIdentifier
import com.newrelic.agent.android.instrumentation.Instrumented

import korlibs.time.DateFormat
import korlibs.time.DateTimeTz

import kotlin.time.Duration.Companion.milliseconds

@Instrumented
internal class DateFormatterImpl(
    localizedDateTimeFormat: LocalizedDateTimeFormat,
    private val timezoneOffsetProvider: TimezoneOffsetProvider,
    brand: Brand,
    localeIdentifier: LocaleIdentifier? = null,
) : DateFormatter {
    /**
     * The property shadows the nullable constructor parameter, so the lines below use
     * this.localeIdentifier to get the non-null value.
     */
    private val localeIdentifier = localeIdentifier ?: brand.locale
    private val dateFormat = DateFormat(
        localizedDateTimeFormat.stringFormat(this.localeIdentifier),
    ).withLocale(this.localeIdentifier.toKlockLocale())

    override fun formatDate(date: DateTimeTz, utc: Boolean): String = when (utc) {
        // When utc is true, localOffsetMillis is turned into a Duration and applied through
        // addOffset before formatting. Otherwise the date is formatted as given.
        true -> date.addOffset(timezoneOffsetProvider.localOffsetMillis.milliseconds)
        else -> date
    }.format(dateFormat)

    /**
     * A null date gives null instead of text, and the formatter is not called.
     */
    override fun formatNullableDate(date: DateTimeTz?, utc: Boolean): String? = date?.let { formatDate(it, utc) }
}
