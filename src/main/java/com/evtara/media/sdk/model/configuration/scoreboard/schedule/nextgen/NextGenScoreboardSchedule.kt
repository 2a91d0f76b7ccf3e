package com.evtara.media.sdk.model.configuration.scoreboard.schedule.nextgen

import com.evtara.media.sdk.model.configuration.scoreboard.schedule.MonthlyCalendar
import com.evtara.media.sdk.model.configuration.scoreboard.schedule.ScoreboardSchedule
import com.evtara.media.sdk.model.configuration.scoreboard.schedule.WeeklyCalendar
import kotlinx.serialization.Serializable

/**
 * A league's scoreboard schedule as the Next Gen Stats API serves it: the days with events, month
 * by month, and the league's weeks by key. The scoreboard reads it as a [ScoreboardSchedule].
 */
@Serializable
data class NextGenScoreboardSchedule(
    val monthlyCalendar: Map<String, MonthlyCalendar> = emptyMap(),
    val weeklyCalendar: Map<String, WeeklyCalendar> = emptyMap(),
) : java.io.Serializable {
    fun toScoreboardSchedule(): ScoreboardSchedule = ScoreboardSchedule(
        monthlyCalendar = monthlyCalendar,
        weeklyCalendar = weeklyCalendar,
    )
}
