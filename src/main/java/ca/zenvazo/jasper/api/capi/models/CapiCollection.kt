package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CapiCollection(
    @SerialName("Id")
    val id: String,
    @SerialName("Name")
    val name: String? = null,
)
