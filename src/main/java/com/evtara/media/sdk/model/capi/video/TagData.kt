package com.evtara.media.sdk.model.capi.video

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A tag of a content item, such as the subscription tier tag.
 */
@Serializable
data class TagData(
    @SerialName("Name")
    val name: String? = null
)
