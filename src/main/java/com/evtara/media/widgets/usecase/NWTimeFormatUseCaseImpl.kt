/*
 * Turns the calendar period between a past Instant and now into one localized relative-time
 * string, picking the largest nonzero unit from years down to minutes. Both methods use the same
 * cascade and the injected I18N instance. The accessibility variant switches to accessibility keys
 * for the days, hours and minutes cases. Anything under a minute, or a date after now, ends at the
 * recent-stamp text.
 */
package com.evtara.media.widgets.usecase

import com.evtara.media.localization.WidgetsKWordTranslation
import com.evtara.media.widgets.extensions.weeks
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.periodUntil
import org.koin.core.annotation.Single

@Single
@Instrumented
internal class NWTimeFormatUseCaseImpl(
    private val i18N: I18N
) : NWTimeFormatUseCase {
    /**
     * Keys that carry a count get the number through the "time" placeholder, while the single
     * year, month and week keys are read directly with no arguments.
     */
    override fun formatElapsedTime(date: Instant, now: Instant): String {
        // UTC makes the split into years, months and days independent of the device's zone. For a
        // date after now every component is negative, so no branch matches and the recent text is
        // returned.
        val difference = date.periodUntil(now, TimeZone.UTC)
        // Branches run from the largest unit down, so the first nonzero unit wins: 1 year 5 months
        // ago matches the years == 1 branch and the months are dropped.
        return when {
            difference.years > 1 -> i18N.t(
                WidgetsKWordTranslation.CONTENT_TIME_YEARS_AGO_FULL,
                "time" to "${difference.years}",
            )

            difference.years == 1 -> i18N[WidgetsKWordTranslation.CONTENT_TIME_YEAR_AGO_FULL]
            difference.months > 1 -> i18N.t(
                WidgetsKWordTranslation.CONTENT_TIME_MONTHS_AGO_FULL,
                "time" to "${difference.months}",
            )

            difference.months == 1 -> i18N[WidgetsKWordTranslation.CONTENT_TIME_MONTH_AGO_FULL]
            difference.weeks > 1 -> i18N.t(
                WidgetsKWordTranslation.CONTENT_TIME_WEEKS_AGO_FULL,
                "time" to "${difference.weeks}",
            )

            difference.weeks == 1 -> i18N[WidgetsKWordTranslation.CONTENT_TIME_WEEK_AGO_FULL]
            // Days are reached only when the years, months and weeks checks all fail, and the
            // count passed is the period's days field as it stands.
            difference.days > 1 -> i18N.t(
                WidgetsKWordTranslation.CONTENT_TIME_DAYS_AGO,
                "time" to "${difference.days}",
            )

            difference.days == 1 -> i18N.t(WidgetsKWordTranslation.CONTENT_TIME_DAY_AGO)
            difference.hours > 1 -> i18N.t(
                WidgetsKWordTranslation.CONTENT_TIME_HOURS_AGO,
                "time" to "${difference.hours}",
            )

            difference.hours == 1 -> i18N.t(
                WidgetsKWordTranslation.CONTENT_TIME_HOURS_AGO,
                "time" to "${difference.hours}",
            )

            // Reached only when years through hours are all zero, so 45 minutes ago passes "45" as
            // the time value.
            difference.minutes >= 1 -> i18N.t(
                WidgetsKWordTranslation.CONTENT_TIME_MINUTES_AGO,
                "time" to "${difference.minutes}",
            )

            difference.minutes == 1 -> i18N.t(
                WidgetsKWordTranslation.CONTENT_TIME_MINUTES_AGO,
                "time" to "${difference.minutes}",
            )

            else -> i18N[WidgetsKWordTranslation.CONTENT_TIME_STAMP_RECENT]
        }
    }

    /**
     * Uses the same cascade as formatElapsedTime over the same period and differs only in the
     * days, hours and minutes keys, which select accessibility wording, so any threshold change
     * must be made in both methods.
     */
    override fun getElapsedTimeSinceDateForAccessibility(date: Instant, now: Instant): String {
        val difference = date.periodUntil(now, TimeZone.UTC)
        return when {
            difference.years > 1 -> i18N.t(
                WidgetsKWordTranslation.CONTENT_TIME_YEARS_AGO_FULL,
                "time" to "${difference.years}",
            )

            difference.years == 1 -> i18N[WidgetsKWordTranslation.CONTENT_TIME_YEAR_AGO_FULL]
            difference.months > 1 -> i18N.t(
                WidgetsKWordTranslation.CONTENT_TIME_MONTHS_AGO_FULL,
                "time" to "${difference.months}",
            )

            difference.months == 1 -> i18N[WidgetsKWordTranslation.CONTENT_TIME_MONTH_AGO_FULL]
            difference.weeks > 1 -> i18N.t(
                WidgetsKWordTranslation.CONTENT_TIME_WEEKS_AGO_FULL,
                "time" to "${difference.weeks}",
            )

            difference.weeks == 1 -> i18N[WidgetsKWordTranslation.CONTENT_TIME_WEEK_AGO_FULL]
            difference.days > 1 -> i18N.t(
                WidgetsKWordTranslation.CONTENT_TIME_DAY_AGO_ACCESSIBILITY,
                "time" to "${difference.days}",
            )

            difference.days == 1 -> i18N.t(WidgetsKWordTranslation.CONTENT_TIME_DAY_AGO)
            difference.hours > 1 -> i18N.t(
                WidgetsKWordTranslation.CONTENT_TIME_HOURS_AGO_ACCESSIBILITY,
                "time" to "${difference.hours}",
            )

            difference.hours == 1 -> i18N.t(
                WidgetsKWordTranslation.CONTENT_TIME_HOURS_AGO_ACCESSIBILITY,
                "time" to "${difference.hours}",
            )

            difference.minutes >= 1 -> i18N.t(
                WidgetsKWordTranslation.CONTENT_TIME_MINUTES_AGO_ACCESSIBILITY,
                "time" to "${difference.minutes}",
            )

            difference.minutes == 1 -> i18N.t(
                WidgetsKWordTranslation.CONTENT_TIME_MINUTES_AGO_ACCESSIBILITY,
                "time" to "${difference.minutes}",
            )

            else -> i18N[WidgetsKWordTranslation.CONTENT_TIME_STAMP_RECENT]
        }
    }

    companion object
}
