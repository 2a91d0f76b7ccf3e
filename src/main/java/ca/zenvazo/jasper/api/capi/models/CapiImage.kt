package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An image of a content item as the content API lists it.
 */
@Serializable
data class CapiImage(
    @SerialName("Type")
    val type: String? = null,
    @SerialName("Url")
    val url: String? = null,
    @SerialName("Height")
    val height: Int? = null,
    @SerialName("Width")
    val width: Int? = null,
) {
    val isThumbnail: Boolean
        get() = type.equals(THUMBNAIL, ignoreCase = true)

    companion object {
        const val THUMBNAIL = "thumbnail"
    }
}
