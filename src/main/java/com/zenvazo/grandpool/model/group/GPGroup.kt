package com.zenvazo.grandpool.model.group

import com.zenvazo.grandpool.model.Pooler

import kotlinx.serialization.Serializable

/**
 * A group of poolers ranked among themselves. nbPoolers, when given, wins over the loaded poolers'
 * count; standing is the group's own rank among groups.
 */
@Serializable
data class GPGroup(
    val id: Int,
    val name: String,
    val isPublic: Boolean,
    val admin: Pooler,
    val poolers: List<Pooler> = listOf(),
    val nbPoolers: Int? = null,
    val standing: Pooler.Standing? = null,
)
