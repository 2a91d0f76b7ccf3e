package com.zenvazo.grandpool.model.search

import kotlinx.serialization.Serializable

/**
 * One page of results: data holds count items from offset, out of totalItems.
 */
@Serializable
data class GPSearchResults<T>(
    val data: List<T> = listOf(),
    val totalItems: Int = 0,
    val count: Int = data.size,
    val offset: Int = 0,
    val limit: Int = 0,
)
