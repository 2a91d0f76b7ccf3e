package com.zenvazo.grandpool.model

import kotlinx.serialization.Serializable

/**
 * The pool's image url templates; each is picked by its type ("performer", "team").
 */
@Serializable
data class GPPoolMetadata(
    val imageUrls: List<ImageUrl> = listOf(),
) {
    @Serializable
    data class ImageUrl(
        val type: String,
        val url: String? = null,
    )
}
