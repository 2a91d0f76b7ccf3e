package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Which ads a content item allows, as a video ad rule value ([ca.zenvazo.jasper.advertising.JasperVideoAdRule]).
 */
@Serializable
data class CapiAdRights(
    @SerialName("VideoAdRule")
    val videoAdRule: String? = null,
)
