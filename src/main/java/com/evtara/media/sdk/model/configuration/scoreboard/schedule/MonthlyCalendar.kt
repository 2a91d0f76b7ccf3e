/*
 * Groups a list of CalendarDate entries, each also Serializable, so the whole calendar works with
 * both serialization mechanisms.
 */
package com.evtara.media.sdk.model.configuration.scoreboard.schedule

import kotlinx.serialization.Serializable

@Serializable
data class MonthlyCalendar(
    val calendarDates: List<CalendarDate>
) : java.io.Serializable
