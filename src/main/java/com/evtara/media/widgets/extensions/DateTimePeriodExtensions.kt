package com.evtara.media.widgets.extensions

import kotlinx.datetime.DateTimePeriod

/**
 * The whole weeks in the period's days (a period keeps days, not weeks).
 */
val DateTimePeriod.weeks: Int
    get() = days / 7
