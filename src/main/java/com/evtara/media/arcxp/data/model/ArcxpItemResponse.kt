/*
 * Pairs a required story with its related items; a missing related_stories key decodes as an empty
 * list.
 */
package com.evtara.media.arcxp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArcxpItemResponse(
    val story: ArcxpItem,
    @SerialName("related_stories")
    val relatedStories: List<ArcxpItem> = emptyList()
)
