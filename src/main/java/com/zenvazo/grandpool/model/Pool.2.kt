package com.zenvazo.grandpool.model

import com.zenvazo.grandpool.date.DateProvider
import korlibs.time.DateTimeTz

/**
 * A period holds from startDate inclusive to endDate exclusive, so at an exact boundary the later
 * period is current.
 */
fun Pool.getCurrentPeriod(dateProvider: DateProvider): GPPoolPeriod? {
    return this.periods.firstOrNull { dateProvider.nowLocal() >= it.startDate && dateProvider.nowLocal() < it.endDate }
}

/**
 * If no period is current, this falls back to the first upcoming period, then to the last ended
 * one.
 */
fun Pool.getNearestPeriod(dateProvider: DateProvider): GPPoolPeriod? {
    return this.getCurrentPeriod(dateProvider)
        ?: this.periods.find { dateProvider.nowLocal() < it.startDate }
        ?: run {
            this.periods.findLast { dateProvider.nowLocal() > it.endDate }
        }
}

/**
 * Returns null when no period is current or the current one is last.
 */
fun Pool.getNextPeriodDateTime(dateProvider: DateProvider): DateTimeTz? {
    val currentPeriodIndex = this.periods.indexOf(this.getCurrentPeriod(dateProvider)).takeIf { it >= 0 } ?: return null
    return this.periods.getOrNull(currentPeriodIndex + 1)?.startDate
}
