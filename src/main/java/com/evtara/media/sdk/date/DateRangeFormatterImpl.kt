package com.evtara.media.sdk.date

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.toKlockLocale
import com.evtara.media.sdk.helper.formatter.LocaleIdentifier
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateFormat
import korlibs.time.DateTimeTz
import korlibs.time.PatternDateFormat
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Converts dates into formatted strings.
 *
 * @param timezoneOffsetProvider Provides the user's local timezone offset.
 * @param localeIdentifier The locale used to localize the date. Overrides the [brand]'s default locale.
 * @param brand The brand used for localization. Uses the brand's default locale if [localeIdentifier] is not specified.
 */
@Instrumented
internal class DateRangeFormatterImpl(
    localizedDateRangeFormat: LocalizedDateRangeFormat,
    private val timezoneOffsetProvider: TimezoneOffsetProvider,
    brand: Brand,
    localeIdentifier: LocaleIdentifier? = null
) : DateRangeFormatter {
    /**
     * Fixed at construction, so one instance formats in a single locale.
     */
    private val locale = localeIdentifier ?: brand.locale

    /**
     * All four patterns are built once here, so a malformed pattern fails when the formatter is
     * created rather than when it formats.
     */
    private val defaultStartFormat: PatternDateFormat = DateFormat(
        localizedDateRangeFormat.stringFormat(locale).default.first
    ).withLocale(locale.toKlockLocale())

    private val defaultEndFormat: PatternDateFormat = DateFormat(
        localizedDateRangeFormat.stringFormat(locale).default.second
    ).withLocale(locale.toKlockLocale())

    private val longStartFormat: PatternDateFormat = DateFormat(
        localizedDateRangeFormat.stringFormat(locale).long.first
    ).withLocale(locale.toKlockLocale())

    private val longEndFormat: PatternDateFormat = DateFormat(
        localizedDateRangeFormat.stringFormat(locale).long.second
    ).withLocale(locale.toKlockLocale())

    override fun formatDate(
        startDate: DateTimeTz,
        endDate: DateTimeTz,
        utc: Boolean
    ): String {
        var formattedStartDate = startDate
        var formattedEndDate = endDate

        // Both ends get the same shift. For example, a localOffsetMillis of -18000000.0 becomes a
        // duration of -5 hours.
        if (utc) {
            formattedStartDate =
                formattedStartDate.addOffset(
                    timezoneOffsetProvider.localOffsetMillis.toDuration(DurationUnit.MILLISECONDS)
                )
        }

        if (utc) {
            formattedEndDate =
                formattedEndDate.addOffset(
                    timezoneOffsetProvider.localOffsetMillis.toDuration(DurationUnit.MILLISECONDS)
                )
        }

        // Only the month and year fields are compared. In EN_CA, a range within one month formats as "MMM d -
        // " plus "d", giving something like "Mar 3 - 9". A range spanning two months uses the long
        // pair instead.
        return if (formattedStartDate.month == formattedEndDate.month &&
            formattedStartDate.yearInt == formattedEndDate.yearInt)
            // The halves are joined with nothing between them, so the separator must live inside
            // the start pattern.
            formattedStartDate.format(defaultStartFormat) + formattedEndDate.format(defaultEndFormat)
        else {
            formattedStartDate.format(longStartFormat) + formattedEndDate.format(longEndFormat)
        }
    }
}
