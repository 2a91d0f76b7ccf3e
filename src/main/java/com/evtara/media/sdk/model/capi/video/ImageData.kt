package com.evtara.media.sdk.model.capi.video

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An image of a content item or schedule entry. A type this enum does not list decodes as null
 * (the parser coerces unknown values to the default).
 */
@Serializable
data class ImageData(
    @SerialName("Type")
    val type: Type? = null,
    @SerialName("Url")
    val url: String? = null
) {
    @Serializable
    enum class Type {
        @SerialName("thumbnail")
        THUMBNAIL,

        @SerialName("poster")
        POSTER
    }
}
