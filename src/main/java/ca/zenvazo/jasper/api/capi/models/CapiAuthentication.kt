package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether a content item asks for a signed-in user, and the resources that grant it.
 */
@Serializable
data class CapiAuthentication(
    @SerialName("Required")
    val isRequired: Boolean = false,
    @SerialName("Resources")
    val resources: List<CapiResource>? = null,
) {
    @Serializable
    data class CapiResource(
        @SerialName("ResourceCode")
        val resourceCode: String,
    )
}
