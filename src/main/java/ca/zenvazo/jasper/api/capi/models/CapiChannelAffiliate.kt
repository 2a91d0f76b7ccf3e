package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The channel of a live content item and the content it currently carries.
 */
@Serializable
data class CapiChannelAffiliate(
    @SerialName("Id")
    val id: String? = null,
    @SerialName("Name")
    val name: String? = null,
    @SerialName("Code")
    val code: String? = null,
    @SerialName("Channel")
    val channel: String? = null,
    @SerialName("ChannelId")
    val channelId: Int? = null,
    @SerialName("Content")
    val content: CapiChannelAffiliateContent? = null,
) {
    /** The fields this item's request asks the content API to include. */
    enum class Fields(override val fieldKey: String) : CapiIncludeFields {
        CODE("Code"),
        CHANNEL("Channel"),
        CHANNEL_ID("ChannelId"),
        CONTENT("Content"),
    }
}
