package ca.zenvazo.jasper.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JasperGenre(
    @SerialName("Id")
    val id: String? = null,
    @SerialName("Name")
    val name: String = "",
)
