package com.evtara.media.sdk.model.capi.video

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The media a content item belongs to: its id and its type, used as the video's content category.
 */
@Serializable
data class MediaData(
    @SerialName("Id")
    val id: Int? = null,
    @SerialName("Type")
    val type: String? = null
)
