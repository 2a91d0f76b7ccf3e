package com.zenvazo.grandpool.model

import kotlinx.serialization.Serializable

/**
 * The roster a pooler submits: one performer per category.
 */
@Serializable
data class GPPoolerRosterUpdate(
    val poolerId: Int,
    val roster: List<Pooler.PerformerByCategory>,
)
