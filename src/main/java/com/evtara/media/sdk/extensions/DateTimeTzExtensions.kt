/*
 * Builds DateTimeTz values from an epoch value with a given offset, and derives dates in the
 * device's local zone, including a check for whether a value falls today.
 */
package com.evtara.media.sdk.extensions

import korlibs.time.DateTimeTz

import kotlin.time.Duration

fun DateTimeTz.Companion.epochToDateTimeTz(epoch: Long, localOffset: Duration): DateTimeTz =
    DateTimeTz.fromUnixLocal(epoch).toOffsetUnadjusted(localOffset)

val DateTimeTz.localDateFromUtc
    get() = utc.local.local.date

fun DateTimeTz.isToday() = DateTimeTz.nowLocal().let { today ->
    today.year == year && today.dayOfYear == dayOfYear
}
