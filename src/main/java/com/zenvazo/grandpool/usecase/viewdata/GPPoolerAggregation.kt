/*
 * Bundles a pool with a roster of merged performers, each pairing a category and performer with
 * optional point figures and an exchanged flag.
 */
package com.zenvazo.grandpool.usecase.viewdata

import com.zenvazo.grandpool.model.Pool
import com.zenvazo.grandpool.model.performer.GPPerformer
import com.zenvazo.grandpool.model.poolcategory.PoolCategory
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class GPPoolerAggregation(
    val roster: List<GPMergedPerformer> = emptyList(),
    val pool: Pool
) {

    /**
     * Point fields are nullable, so an absent figure stays null rather than zero.
     */
    @Instrumented
    data class GPMergedPerformer(
        val category: PoolCategory,
        val performer: GPPerformer,
        val changePoints: Int?,
        val periodPoints: Int?,
        val totalPoints: Int?,
        val exchanged: Boolean
    )
}
