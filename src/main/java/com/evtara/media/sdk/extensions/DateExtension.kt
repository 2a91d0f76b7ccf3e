package com.evtara.media.sdk.extensions

import java.util.Calendar
import java.util.TimeZone

import korlibs.time.Date
import korlibs.time.DateTimeTz

import kotlin.time.Instant

fun DateTimeTz.toCalendar(utc: Boolean, timeZoneProvider: TimeZoneProvider): Calendar =
    Calendar.getInstance(
        if (utc) TimeZone.getTimeZone("UTC") else timeZoneProvider.getDefaultTimeZone()
    ).apply {
        // Only the instant comes from the UTC millis. The chosen zone changes how fields such as
        // hour read, not the moment itself.
        timeInMillis = this@toCalendar.utc.unixMillisLong
    }

fun Date.toCalendar(utc: Boolean, timeZoneProvider: TimeZoneProvider): Calendar =
    Calendar.getInstance(
        if (utc) TimeZone.getTimeZone("UTC") else timeZoneProvider.getDefaultTimeZone()
    )
        .apply {
            // A Date has no time of day, so the calendar is set to the start of that day in its zone.
            clear()
            set(this@toCalendar.year, this@toCalendar.month1 - 1, this@toCalendar.day)
        }

/**
 * Calendar months start at 0 while Date months start at 1, so January, stored as 0, becomes 1.
 */
fun Calendar.toDate() = Date(get(Calendar.YEAR), get(Calendar.MONTH) + 1, get(Calendar.DAY_OF_MONTH))

fun Instant.toJavaDate(): java.util.Date = java.util.Date(toEpochMilliseconds())
