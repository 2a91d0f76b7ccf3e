package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a content package asks before it plays: sign-in, DRM security, region and blackouts.
 */
@Serializable
data class CapiConstraints(
    @SerialName("Authentication")
    val authentication: CapiAuthentication = CapiAuthentication(),
    @SerialName("Security")
    val security: Security = Security(),
    @SerialName("Geo")
    val geo: Geo = Geo(),
    @SerialName("Blackouts")
    val blackouts: Blackouts = Blackouts(),
) {
    @Serializable
    data class Security(
        @SerialName("Type")
        val type: String? = null,
    )

    @Serializable
    data class Geo(
        @SerialName("Allowed")
        val allowed: Boolean = true,
    )

    @Serializable
    data class Blackouts(
        @SerialName("Allowed")
        val allowed: Boolean = true,
        @SerialName("Image")
        val image: CapiImage? = null,
    )
}
