/*
 * Holds a league's scoreboard dates as single days and as labeled weeks with start and end; the
 * outer fields default to null or empty lists.
 */
package com.evtara.media.sdk.usecase.scoreboard

import korlibs.time.DateTimeTz

data class ScoreboardEventDatesViewData(
  val leagueDatacrunchId: String? = null,
  val eventDays: List<DateTimeTz> = listOf(),
  val eventWeeks: List<EventWeek> = listOf()
) {
  data class EventWeek(
    val weekId: Int,
    val startDate: DateTimeTz,
    val endDate: DateTimeTz,
    val label: String
  )
}
