package com.evtara.media.arcxp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a list item in the Arc Publishing Content API.
 */
@Serializable
sealed interface ArcxpListItem {
    /**
     * Both subtypes read this from the "_id" key, and the class discriminator value "text" or
     * "list" selects Text or TextList.
     */
    val id: String
    /**
     * Text defaults this to null when the key is absent; TextList has no default, so under default
     * Json settings its key must be present, though it may be null.
     */
    val additionalProperties: ArcxpListItemAdditionalProperties?

    companion object

    /**
     * Represents a text item in a list in the Arc Publishing Content API.
     */
    @SerialName("text")
    @Serializable
    data class Text(
        @SerialName("_id") override val id: String,
        @SerialName("additional_properties") override val additionalProperties: ArcxpListItemAdditionalProperties? = null,
        val content: String,
    ) : ArcxpListItem

    /**
     * Represents a text list in the Arc Publishing Content API.
     */
    @SerialName("list")
    @Serializable
    data class TextList(
        @SerialName("_id") override val id: String,
        @SerialName("additional_properties") override val additionalProperties: ArcxpListItemAdditionalProperties?,
        val items: List<ArcxpListItem> = listOf(),
        @SerialName("list_type") val listType: ArcxpListType = ArcxpListType.UNORDERED,
    ) : ArcxpListItem
}
