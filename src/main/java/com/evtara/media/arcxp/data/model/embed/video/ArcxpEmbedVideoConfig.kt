package com.evtara.media.arcxp.data.model.embed.video

import com.evtara.media.arcxp.data.model.ArcxpCollectionItemAdditionalProperties
import com.evtara.media.arcxp.data.model.ArcxpImage
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A video embedded in a story's body: its clip id, texts, thumbnail (an image, else a plain URL)
 * and the additional properties that carry its entitlements and resizer renditions.
 */
@Serializable
data class ArcxpEmbedVideoConfig(
    val id: String,
    val title: String? = null,
    val description: String? = null,
    val thumbnail: ArcxpImage? = null,
    val thumbnailUrl: String? = null,
    @SerialName("additional_properties")
    val additionalProperties: ArcxpCollectionItemAdditionalProperties? = null,
)
