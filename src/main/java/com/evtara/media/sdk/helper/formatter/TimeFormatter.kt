/*
 * Turns the gap between a past instant and now into a translated relative-time phrase, and parses
 * colon-separated clock strings into seconds. Both elapsed-time methods derive truncated minute,
 * hour, day, week and year counts plus a calendar-month count, then walk an ordered when from
 * small units to large ones. Because of that order, each branch needs only an upper bound. The
 * class is a Koin single, so the graph shares one instance.
 */
package com.evtara.media.sdk.helper.formatter

import com.evtara.media.localization.KWordTranslation
import com.dralanor.trikot.kword.I18N
import korlibs.time.DateTime
import kotlin.math.floor
import kotlin.time.Clock
import kotlin.time.Instant
import kotlin.jvm.JvmOverloads
import org.koin.core.annotation.Single

@Single
class TimeFormatter constructor(
    private val i18n: I18N
) {
    companion object

    /**
     * Java callers get an overload without now, which falls back to the system clock; passing now
     * makes the result reproducible.
     */
    @JvmOverloads
    fun getElapsedTimeSinceDate(date: Instant, now: Instant = Clock.System.now()): String {
        val beforeMiliSeconds = date.toEpochMilliseconds()
        val nowMiliSeconds = now.toEpochMilliseconds()

        // This is negative when date lies after now, and the first branch catches that together
        // with an exact match.
        val millisecondsSince = nowMiliSeconds - beforeMiliSeconds
        // Each unit is a truncating integer division of the previous one, so 119 minutes gives
        // hoursSince 1 and 13 days gives weeksSince 1.
        val secondsSince = millisecondsSince / 1000
        val minutesSince = secondsSince / 60
        val hoursSince = minutesSince / 60
        val daysSince = hoursSince / 24
        val weeksSince = floor(daysSince / 7.0).toLong()
        // Years come from whole weeks, so 364 days is 52 weeks and one year, while 728 days is the
        // first span counted as two.
        val yearsSince = floor(weeksSince / 52.0).toLong()
        // Counts calendar months in UTC rather than elapsed time, so going from the last day of
        // one month to the first day of the next counts as 1 after a single day.
        val monthsSince = monthsBetween(date, now)

        return when {
            millisecondsSince <= 0 -> {
                i18n.get(KWordTranslation.CONTENT_TIME_STAMP_RECENT)
            }

            // A span under one minute still lands here, so 30 seconds is reported with time 0.
            minutesSince < 60 -> {
                i18n.t(KWordTranslation.CONTENT_TIME_MINUTES_AGO, args = arrayOf("time" to minutesSince.toString()))
            }

            hoursSince < 24 -> {
                i18n.t(KWordTranslation.CONTENT_TIME_HOURS_AGO, args = arrayOf("time" to hoursSince.toString()))
            }

            daysSince < 7 -> {
                i18n.t(KWordTranslation.CONTENT_TIME_DAYS_AGO, args = arrayOf("time" to daysSince.toString()))
            }

            // Only days 7 through 13 reach this branch, because daysSince is at least 7 and
            // weeksSince is then exactly 1.
            weeksSince <= 1 -> {
                i18n.get(KWordTranslation.CONTENT_TIME_WEEK_AGO_FULL)
            }

            weeksSince < 4 -> {
                i18n.t(KWordTranslation.CONTENT_TIME_WEEKS_AGO_FULL, args = arrayOf("time" to weeksSince.toString()))
            }

            // This is reached only at 28 days or more. Because months are counted by calendar
            // boundaries, monthsSince can still be 0 here, which is reported as one month.
            monthsSince <= 1 -> {
                i18n.get(KWordTranslation.CONTENT_TIME_MONTH_AGO_FULL)
            }

            monthsSince < 12 -> {
                i18n.t(KWordTranslation.CONTENT_TIME_MONTHS_AGO_FULL, args = arrayOf("time" to monthsSince.toString()))
            }

            // yearsSince is 0 or 1 here; a span that crosses 12 month boundaries in 335 days gives
            // 47 weeks and yearsSince 0, and it still reads as one year.
            yearsSince <= 1 -> {
                i18n.get(KWordTranslation.CONTENT_TIME_YEAR_AGO_FULL)
            }

            else -> {
                i18n.t(KWordTranslation.CONTENT_TIME_YEARS_AGO_FULL, args = arrayOf("time" to yearsSince.toString()))
            }
        }
    }

    fun getElapsedTimeSinceDateForAccessibility(date: Instant, now: Instant = Clock.System.now()): String {
        val beforeMiliSeconds = date.toEpochMilliseconds()
        val nowMiliSeconds = now.toEpochMilliseconds()

        val millisecondsSince = nowMiliSeconds - beforeMiliSeconds
        val secondsSince = millisecondsSince / 1000
        val minutesSince = secondsSince / 60
        val hoursSince = minutesSince / 60
        val daysSince = hoursSince / 24
        val weeksSince = floor(daysSince / 7.0).toLong()
        val yearsSince = floor(weeksSince / 52.0).toLong()
        val monthsSince = monthsBetween(date, now)

        return when {
            millisecondsSince <= 0 -> {
                i18n.get(KWordTranslation.CONTENT_TIME_STAMP_RECENT)
            }

            // Singular branches are tested before their plural ones; minutesSince 1 means 60 to
            // 119 seconds, while 0 minutes falls through to the plural form.
            minutesSince == 1L -> {
                i18n.t(
                    KWordTranslation.CONTENT_TIME_MINUTE_AGO_ACCESSIBILITY,
                    args = arrayOf("time" to minutesSince.toString())
                )
            }

            minutesSince < 60 -> {
                i18n.t(
                    KWordTranslation.CONTENT_TIME_MINUTES_AGO_ACCESSIBILITY,
                    args = arrayOf("time" to minutesSince.toString())
                )
            }

            // This is reachable only from 60 minutes on, so exactly 1 hour means 60 to 119
            // minutes.
            hoursSince == 1L -> {
                i18n.t(
                    KWordTranslation.CONTENT_TIME_HOUR_AGO_ACCESSIBILITY,
                    args = arrayOf("time" to hoursSince.toString())
                )
            }

            hoursSince < 24 -> {
                i18n.t(
                    KWordTranslation.CONTENT_TIME_HOURS_AGO_ACCESSIBILITY,
                    args = arrayOf("time" to hoursSince.toString())
                )
            }

            daysSince == 1L -> {
                i18n.t(
                    KWordTranslation.CONTENT_TIME_DAY_AGO_ACCESSIBILITY,
                    args = arrayOf("time" to daysSince.toString())
                )
            }

            daysSince < 7 -> {
                i18n.t(
                    KWordTranslation.CONTENT_TIME_DAYS_AGO_ACCESSIBILITY,
                    args = arrayOf("time" to daysSince.toString())
                )
            }

            weeksSince <= 1 -> {
                i18n.get(KWordTranslation.CONTENT_TIME_WEEK_AGO_FULL)
            }

            weeksSince < 4 -> {
                i18n.t(KWordTranslation.CONTENT_TIME_WEEKS_AGO_FULL, args = arrayOf("time" to weeksSince.toString()))
            }

            monthsSince <= 1 -> {
                i18n.get(KWordTranslation.CONTENT_TIME_MONTH_AGO_FULL)
            }

            monthsSince < 12 -> {
                i18n.t(KWordTranslation.CONTENT_TIME_MONTHS_AGO_FULL, args = arrayOf("time" to monthsSince.toString()))
            }

            yearsSince <= 1 -> {
                i18n.get(KWordTranslation.CONTENT_TIME_YEAR_AGO_FULL)
            }

            else -> {
                i18n.t(KWordTranslation.CONTENT_TIME_YEARS_AGO_FULL, args = arrayOf("time" to yearsSince.toString()))
            }
        }
    }

    private fun toMonthIndex(date: Instant): Int {
        // A korlibs DateTime built from epoch millis is in UTC, so month boundaries follow UTC
        // rather than the device zone.
        val utc = DateTime.fromUnixMillis(date.toEpochMilliseconds())
        // Gives a linear month number; March 2024, with index0 2, gives 24290.
        return utc.yearInt * 12 + utc.month.index0
    }

    private fun monthsBetween(date1: Instant, date2: Instant): Int {
        // December of one year to January of the next gives 1, whatever the days.
        return toMonthIndex(date2) - toMonthIndex(date1)
    }

    /**
     * Accepts m:s or h:m:s with integer parts, or a bare integer of seconds, so 1:30 gives 90 and
     * 1:02:03 gives 3723; four or more parts give null.
     */
    fun parseToSeconds(raw: String): Int? =
        if (raw.contains(":")) {
            raw.split(":")
                .map { it.toIntOrNull() ?: return null }
                .let { parts ->
                    when (parts.size) {
                        2 -> parts[0] * 60 + parts[1]
                        3 -> parts[0] * 3600 + parts[1] * 60 + parts[2]
                        else -> null
                    }
                }
        } else raw.toIntOrNull()

}
