package com.evtara.media.arcxp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The thumbnail is read from the "show_image" key, and any key missing from the payload decodes as
 * an empty string.
 */
@Serializable
data class ArcxpShowImage(
    // URL of the thumbnail image.
    @SerialName("show_image") val thumbnailImageUrl: String = "",
    // Name of the show image.
    val name: String = "",
    // Path of the show image.
    val path: String = "",
    // Type of the show image.
    val type: String = "",
)
