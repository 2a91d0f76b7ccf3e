/*
 * Holds the context and locale once and builds a new LegacyPlatformDateFormatter on each call, so
 * callers choose only the format and an optional time zone id, which defaults to null.
 */
package com.evtara.media.sdk.helper.formatter

import com.evtara.media.sdk.date.LocalizedDateTimeFormat

class PlatformDateFormatterFactory constructor(
    private val context: Any,
    private val localeIdentifier: LocaleIdentifier
) {

    fun createLegacyDateFormatter(
        localizedDateTimeFormat: LocalizedDateTimeFormat,
        timezoneIdentifier: String? = null
    ): LegacyPlatformDateFormatter {
        return LegacyPlatformDateFormatter(
            context,
            localizedDateTimeFormat,
            localeIdentifier,
            timezoneIdentifier
        )
    }
}
