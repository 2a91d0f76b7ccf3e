/*
 * Describes a scoreboard time filter as no filter, one day or one week. Each case exposes the
 * calendar date to display.
 */
package com.evtara.media.sdk.model.domain

import korlibs.time.DateTimeTz

sealed interface ScoreboardTimeFilter {
    val calendarDate: DateTimeTz

    object None : ScoreboardTimeFilter {
        /**
         * This value is set once, when the object is first initialized. It does not change on
         * later reads.
         */
        override val calendarDate: DateTimeTz = DateTimeTz.nowLocal()
    }

    data class Day(val date: DateTimeTz) : ScoreboardTimeFilter {
        override val calendarDate: DateTimeTz = date
    }

    data class Week(
        val weekId: Int,
        val startDate: DateTimeTz,
        val endDate: DateTimeTz,
    ) : ScoreboardTimeFilter {
        override val calendarDate: DateTimeTz = startDate
    }
}
