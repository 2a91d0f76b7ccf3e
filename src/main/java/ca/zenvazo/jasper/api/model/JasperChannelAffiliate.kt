package ca.zenvazo.jasper.api.model

import kotlinx.serialization.Serializable

/**
 * The channel of a live content and the content it currently carries.
 */
@Serializable
data class JasperChannelAffiliate(
    val id: String? = null,
    val name: String? = null,
    val code: String? = null,
    val channel: String? = null,
    val channelId: Int? = null,
    val content: JasperChannelAffiliateContent? = null,
)
