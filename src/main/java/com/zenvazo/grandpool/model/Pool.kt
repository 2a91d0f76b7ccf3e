/*
 * Models a pool whose dated periods are looked up against the local time from a DateProvider. A
 * period counts as current when its start is at or before now and its end is after now. The first
 * match in list order wins.
 */
package com.zenvazo.grandpool.model

import com.zenvazo.grandpool.model.performer.PlayerPerformer
import com.zenvazo.grandpool.model.poolcategory.PlayerPoolCategory
import com.zenvazo.grandpool.model.poolcategory.PoolCategory
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import com.zenvazo.grandpool.date.DateProvider
import korlibs.time.DateTimeTz

@Instrumented
@Serializable
data class Pool(
    val id: Int,
    val categories: List<PoolCategory> = listOf(),
    val periods: List<GPPoolPeriod> = listOf(),
    val metadata: GPPoolMetadata,
    val expert: GPExpert? = null
) {
    // Derived from the player categories; not part of the serialized form
    @Transient
    val playerPerformers: List<PlayerPerformer> = categories.filterIsInstance<PlayerPoolCategory>()
        .flatMap { it.performers }
}

fun Pool.getCurrentPeriod(dateProvider: DateProvider): GPPoolPeriod? {
    return this.periods.firstOrNull { dateProvider.nowLocal() >= it.startDate && dateProvider.nowLocal() < it.endDate }
}

/**
 * Prefers the current period, then the earliest upcoming one, then the latest already ended.
 */
fun Pool.getNearestPeriod(dateProvider: DateProvider): GPPoolPeriod? {
    return this.getCurrentPeriod(dateProvider)
        ?: this.periods.find { dateProvider.nowLocal() < it.startDate }
        ?: run {
            // If now equals a period's end and no later period starts, every branch misses and
            // null is returned.
            this.periods.findLast { dateProvider.nowLocal() > it.endDate }
        }
}

fun Pool.getNextPeriodDateTime(dateProvider: DateProvider): DateTimeTz? {
    // indexOf(null) gives -1, so having no current period returns null. The result is also null
    // when the current period is last.
    val currentPeriodIndex = this.periods.indexOf(this.getCurrentPeriod(dateProvider)).takeIf { it >= 0 } ?: return null
    return this.periods.getOrNull(currentPeriodIndex + 1)?.startDate
}
