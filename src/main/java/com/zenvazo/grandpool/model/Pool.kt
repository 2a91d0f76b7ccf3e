package com.zenvazo.grandpool.model

import com.zenvazo.grandpool.model.performer.PlayerPerformer
import com.zenvazo.grandpool.model.poolcategory.PlayerPoolCategory
import com.zenvazo.grandpool.model.poolcategory.PoolCategory
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Only id and metadata are required when decoding. Missing categories or periods become empty
 * lists, and playerPerformers is then empty too.
 */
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
