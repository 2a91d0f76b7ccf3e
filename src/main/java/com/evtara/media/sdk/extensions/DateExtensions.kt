/*
 * Returns the given date that falls on or after this one, comparing only encoded local dates, or
 * null if none does.
 */
package com.evtara.media.sdk.extensions

import korlibs.time.DateTimeTz

fun DateTimeTz.getClosestDateAfter(withinDates: List<DateTimeTz>): DateTimeTz? {
    return withinDates.filter { it.local.date.encoded - local.date.encoded >= 0 }
        .minByOrNull { it.local.date.encoded - local.date.encoded }
}
