package com.evtara.media.arcxp.data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * One page of a Queryly news search: the items found and where the page stands in all results.
 */
@Serializable
data class QuerylySearchResponse(
    val items: List<QuerylySearchResponseItem> = emptyList(),
    val metadata: Metadata = Metadata(),
) {
    /**
     * [correction] is the spelling the service suggests, empty when none.
     */
    @Serializable
    data class Metadata(
        val total: Int = 0,
        @SerialName("endindex")
        val endIndex: Int = 0,
        val correction: String = "",
    )

    /**
     * [promoImage] may hold several "|"-separated paths; [dateEpoch] is in seconds.
     */
    @Serializable
    data class QuerylySearchResponseItem(
        @SerialName("_id")
        val id: String,
        val title: String = "",
        @SerialName("image")
        val promoImage: String = "",
        @SerialName("pubdateunix")
        val dateEpoch: Long = 0,
        @Serializable(with = ItemTypeSerializer::class)
        val type: ItemType = ItemType.UNKNOWN,
    ) {
        enum class ItemType { ARTICLE, VIDEO, UNKNOWN }
    }

    /**
     * "story" and "video" are known; any other type is UNKNOWN.
     */
    internal class ItemTypeSerializer : KSerializer<QuerylySearchResponseItem.ItemType> {
        override val descriptor = PrimitiveSerialDescriptor("QuerylyItemType", PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder) = when (decoder.decodeString()) {
            "story" -> QuerylySearchResponseItem.ItemType.ARTICLE
            "video" -> QuerylySearchResponseItem.ItemType.VIDEO
            else -> QuerylySearchResponseItem.ItemType.UNKNOWN
        }

        override fun serialize(encoder: Encoder, value: QuerylySearchResponseItem.ItemType) {
            encoder.encodeString(if (value == QuerylySearchResponseItem.ItemType.VIDEO) "video" else "story")
        }
    }
}
