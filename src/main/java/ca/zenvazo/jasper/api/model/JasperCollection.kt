package ca.zenvazo.jasper.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A collection (shelf) of contents related to a media.
 */
@Serializable
data class JasperCollection(
    @SerialName("Id")
    val id: String,
    @SerialName("Name")
    val name: String? = null,
)
