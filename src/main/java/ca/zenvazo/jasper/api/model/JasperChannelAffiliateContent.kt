package ca.zenvazo.jasper.api.model

import kotlinx.serialization.Serializable

@Serializable
data class JasperChannelAffiliateContent(
    val id: String,
)
