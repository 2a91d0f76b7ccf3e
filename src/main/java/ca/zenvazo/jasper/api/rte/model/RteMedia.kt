package ca.zenvazo.jasper.api.rte.model

import kotlinx.serialization.Serializable

@Serializable
data class RteMedia(
    val id: String? = null,
    val name: String? = null,
    val images: List<RteImage>? = null,
    val type: String? = null,
)
