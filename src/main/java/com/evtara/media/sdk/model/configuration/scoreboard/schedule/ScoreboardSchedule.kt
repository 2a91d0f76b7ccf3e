/*
 * Holds a scoreboard schedule as maps of monthly and weekly calendars, each empty by default.
 */
package com.evtara.media.sdk.model.configuration.scoreboard.schedule

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ScoreboardSchedule(
    val monthlyCalendar: Map<String, MonthlyCalendar> = emptyMap(),
    val weeklyCalendar: Map<String, WeeklyCalendar> = emptyMap(),
): java.io.Serializable {
    /**
     * Left out of serialization and built once at construction from the monthly calendars only, so
     * weekly dates never appear.
     */
    @Transient
    val dates: List<String> = monthlyCalendar.values.flatMap { it.calendarDates .map { it.date } }
}
