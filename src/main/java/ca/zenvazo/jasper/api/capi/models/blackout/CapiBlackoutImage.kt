package ca.zenvazo.jasper.api.capi.models.blackout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The image shown in place of a blacked-out content.
 */
@Serializable
data class CapiBlackoutImage(
    @SerialName("Url")
    val imageUrl: String? = null,
)
