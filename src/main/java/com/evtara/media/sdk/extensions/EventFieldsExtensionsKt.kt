/*
 * Finds an event's end time by adding its "HH:mm" duration text to its UTC start. isLive uses that
 * start-to-end range to test whether a given moment falls within the event.
 */
package com.evtara.media.sdk.extensions

import com.evtara.media.sdk.graphql.schedule.fragment.EventFields
import korlibs.time.DateTimeTz
import kotlin.time.DurationUnit
import kotlin.time.toDuration

fun EventFields.isLive(now: DateTimeTz): Boolean {
    // The range is closed, so both the start and the end instant count as live.
    return (startTimeUtc..endTimeUtc()).contains(now)
}

private val timeFormat = korlibs.time.DateFormat("HH:mm")

fun EventFields.endTimeUtc(): DateTimeTz {
    // For example, "01:30" parses to 1 hour 30 minutes, so the end is start + 90 minutes.
    val durationTime = timeFormat.tryParse(duration)
    if (durationTime != null) {
        val endTime = startTimeUtc
            .plus(
                durationTime.hours.toDouble().toDuration(DurationUnit.HOURS) +
                    durationTime.minutes.toDouble().toDuration(DurationUnit.MINUTES)
            )
        if (endTime != null) return endTime
    }
    // When the duration does not parse, the end equals the start, so the event is live only at
    // that exact instant.
    return startTimeUtc
}
