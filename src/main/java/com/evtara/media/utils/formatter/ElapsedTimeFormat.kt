/*
 * Localized "time ago" text for the span between two instants, in a visual form and an
 * accessibility form. Both methods split the span into a calendar period in UTC. They then walk
 * the units from years down to minutes and report only the first unit that qualifies, with the
 * count passed to the translation under the name "time". The accessibility form also picks a
 * singular key when the count is exactly 1. Spans under a minute, and instants where now is
 * earlier than date, give the "recent" text.
 */
package com.evtara.media.utils.formatter

import com.evtara.media.utils.localization.UtilsKWordTranslation
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Instant
import kotlinx.datetime.DateTimePeriod
import kotlinx.datetime.TimeZone
import kotlinx.datetime.periodUntil

@Instrumented
public class ElapsedTimeFormat(private val i18n: I18N) {

    /**
     * Integer division on the days left over after whole months, so 13 days gives 1 week and 6
     * days gives 0.
     */
    private fun DateTimePeriod.toWeeks(): Int {
        return days / 7
    }

    public fun formatElapsedTime(date: Instant, now: Instant): String {
        // Using UTC makes the result independent of the device time zone. If now is before date,
        // the components are negative, so every branch below fails and the "recent" text is
        // returned.
        val tzInfo = date.periodUntil(now, TimeZone.UTC)

        // The first unit of at least 1 wins and all smaller units are dropped. For example, 1
        // month and 20 days gives "1" with the months key, and 10 days gives 1 week rather than 10
        // days. Seconds are never shown.
        return when {
            tzInfo.years >= 1 -> {
                i18n.t(
                    UtilsKWordTranslation.UTILS_CONTENT_TIME_YEARS_AGO,
                    Pair("time", tzInfo.years.toString())
                )
            }

            tzInfo.months >= 1 -> {
                i18n.t(
                    UtilsKWordTranslation.UTILS_CONTENT_TIME_MONTHS_AGO,
                    Pair("time", tzInfo.months.toString())
                )
            }

            tzInfo.toWeeks() >= 1 -> {
                i18n.t(
                    UtilsKWordTranslation.UTILS_CONTENT_TIME_WEEKS_AGO,
                    Pair("time", tzInfo.toWeeks().toString())
                )
            }

            tzInfo.days >= 1 -> {
                i18n.t(
                    UtilsKWordTranslation.UTILS_CONTENT_TIME_DAYS_AGO,
                    Pair("time", tzInfo.days.toString())
                )
            }

            tzInfo.hours >= 1 -> {
                i18n.t(
                    UtilsKWordTranslation.UTILS_CONTENT_TIME_HOURS_AGO,
                    Pair("time", tzInfo.hours.toString())
                )
            }

            tzInfo.minutes >= 1 -> {
                i18n.t(
                    UtilsKWordTranslation.UTILS_CONTENT_TIME_MINUTES_AGO,
                    Pair("time", tzInfo.minutes.toString())
                )
            }

            else -> {
                // Unlike the other branches this key takes no "time" argument.
                i18n.get(UtilsKWordTranslation.UTILS_CONTENT_TIME_STAMP_RECENT)
            }
        }
    }

    /**
     * Follows the same unit order as formatElapsedTime, but each unit is split into a plural key
     * for counts above 1 and a singular key for exactly 1. For example, 10 days gives toWeeks() ==
     * 1 and therefore the week key. Every count of at least 1 reaches one of these two branches,
     * so the units it picks match the visual form.
     */
    public fun formatElapsedTimeForAccessibility(date: Instant, now: Instant): String {
        val tzInfo = date.periodUntil(now, TimeZone.UTC)
        return when {
            tzInfo.years > 1 -> {
                i18n.t(
                    UtilsKWordTranslation.UTILS_CONTENT_TIME_YEARS_AGO_ACCESSIBILITY,
                    Pair("time", tzInfo.years.toString())
                )
            }

            tzInfo.years == 1 -> {
                i18n.t(
                    UtilsKWordTranslation.UTILS_CONTENT_TIME_YEAR_AGO_ACCESSIBILITY,
                    Pair("time", tzInfo.years.toString())
                )
            }

            tzInfo.months > 1 -> {
                i18n.t(
                    UtilsKWordTranslation.UTILS_CONTENT_TIME_MONTHS_AGO_ACCESSIBILITY,
                    Pair("time", tzInfo.months.toString())
                )
            }

            tzInfo.months == 1 -> {
                i18n.t(
                    UtilsKWordTranslation.UTILS_CONTENT_TIME_MONTH_AGO_ACCESSIBILITY,
                    Pair("time", tzInfo.months.toString())
                )
            }

            tzInfo.toWeeks() > 1 -> {
                i18n.t(
                    UtilsKWordTranslation.UTILS_CONTENT_TIME_WEEKS_AGO_ACCESSIBILITY,
                    Pair("time", tzInfo.toWeeks().toString())
                )
            }

            tzInfo.toWeeks() == 1 -> {
                i18n.t(
                    UtilsKWordTranslation.UTILS_CONTENT_TIME_WEEK_AGO_ACCESSIBILITY,
                    Pair("time", tzInfo.toWeeks().toString())
                )
            }

            tzInfo.days > 1 -> {
                i18n.t(
                    UtilsKWordTranslation.UTILS_CONTENT_TIME_DAYS_AGO_ACCESSIBILITY,
                    Pair("time", tzInfo.days.toString())
                )
            }

            tzInfo.days == 1 -> {
                i18n.t(
                    UtilsKWordTranslation.UTILS_CONTENT_TIME_DAY_AGO_ACCESSIBILITY,
                    Pair("time", tzInfo.days.toString())
                )
            }

            tzInfo.hours > 1 -> {
                i18n.t(
                    UtilsKWordTranslation.UTILS_CONTENT_TIME_HOURS_AGO_ACCESSIBILITY,
                    Pair("time", tzInfo.hours.toString())
                )
            }

            tzInfo.hours == 1 -> {
                i18n.t(
                    UtilsKWordTranslation.UTILS_CONTENT_TIME_HOUR_AGO_ACCESSIBILITY,
                    Pair("time", tzInfo.hours.toString())
                )
            }

            tzInfo.minutes > 1 -> {
                i18n.t(
                    UtilsKWordTranslation.UTILS_CONTENT_TIME_MINUTES_AGO_ACCESSIBILITY,
                    Pair("time", tzInfo.minutes.toString())
                )
            }

            tzInfo.minutes == 1 -> {
                i18n.t(
                    UtilsKWordTranslation.UTILS_CONTENT_TIME_MINUTE_AGO_ACCESSIBILITY,
                    Pair("time", tzInfo.minutes.toString())
                )
            }

            else -> {
                // Uses the same "recent" key as the visual form.
                i18n.get(UtilsKWordTranslation.UTILS_CONTENT_TIME_STAMP_RECENT)
            }
        }
    }

    private companion object
}
