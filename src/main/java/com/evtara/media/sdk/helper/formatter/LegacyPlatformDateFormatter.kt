/*
 * Wraps one java.text.SimpleDateFormat built once from a localized pattern, a locale and an
 * optional time zone, and formats Instants through it by converting them to java.util.Date.
 */
package com.evtara.media.sdk.helper.formatter

import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.extensions.toJavaDate
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.time.Instant

class LegacyPlatformDateFormatter(
    context: Any,
    localizedDateTimeFormat: LocalizedDateTimeFormat,
    localeIdentifier: LocaleIdentifier,
    timezoneIdentifier: String?,
) {
    private val dateFormat: SimpleDateFormat

    init {
        val locale = Locale.forLanguageTag(localeIdentifier.locale)

        // A null id leaves the formatter on the JVM default zone, and an unknown id makes
        // TimeZone.getTimeZone return GMT.
        val timeZone = timezoneIdentifier?.let(TimeZone::getTimeZone)

        // AM and PM markers are fixed to these strings whatever the locale.
        val symbols = DateFormatSymbols(locale).apply {
            amPmStrings = arrayOf("AM", "PM")
        }

        // French Canadian time-with-timezone requests are served with the TimeAmPm pattern
        // instead; every other pair passes through unchanged.
        val (updatedFormatType, updatedLocaleIdentifier) = if (localeIdentifier == LocaleIdentifier.FR_CA &&
            localizedDateTimeFormat == LocalizedDateTimeFormat.TimeTimezone) {
            LocalizedDateTimeFormat.TimeAmPm to localeIdentifier
        } else {
            localizedDateTimeFormat to localeIdentifier
        }

        dateFormat = SimpleDateFormat(
            updatedFormatType.stringFormat(updatedLocaleIdentifier),
            locale
        )
            .applyTimeZone(timeZone)
            .applyDateFormatSymbols(symbols)

    }

    private fun SimpleDateFormat.applyDateFormatSymbols(dateFormatSymbols: DateFormatSymbols) =
        this.apply { this.dateFormatSymbols = dateFormatSymbols }

    private fun SimpleDateFormat.applyTimeZone(timezone: TimeZone?) = this.also {
        if (timezone != null) {
            it.timeZone = timezone
        }
    }

    fun formatDate(date: Instant): String = dateFormat.format(date.toJavaDate())
}
