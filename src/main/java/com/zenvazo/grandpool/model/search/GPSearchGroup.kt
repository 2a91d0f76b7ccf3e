package com.zenvazo.grandpool.model.search

import kotlinx.serialization.Serializable

@Serializable
data class GPSearchGroup(
    val id: Int,
    val name: String,
    val isPublic: Boolean,
    val nbPoolers: Int? = null,
)
