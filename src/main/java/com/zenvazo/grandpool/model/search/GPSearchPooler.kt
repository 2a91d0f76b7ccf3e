package com.zenvazo.grandpool.model.search

import com.zenvazo.grandpool.model.Pooler
import kotlinx.serialization.Serializable

@Serializable
data class GPSearchPooler(
    val id: Int,
    val firstName: String,
    val lastName: String,
    val standing: Pooler.Standing = Pooler.Standing(),
)
