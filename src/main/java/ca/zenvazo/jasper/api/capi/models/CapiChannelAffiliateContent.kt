package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CapiChannelAffiliateContent(
    @SerialName("Id")
    val id: String,
)
