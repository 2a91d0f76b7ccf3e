package ca.zenvazo.jasper.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JasperTag(
    @SerialName("Name")
    val name: String? = null,
)
