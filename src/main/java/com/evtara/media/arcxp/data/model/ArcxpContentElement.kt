/*
 * Models the article body elements as a closed set of types that kotlinx.serialization decodes
 * polymorphically from JSON. The decoder reads the class discriminator field and picks the subtype
 * whose @SerialName matches it; each subtype then maps its own JSON keys to properties. Nested
 * classes hold the small wrapper objects that some elements carry.
 */
package com.evtara.media.arcxp.data.model

import com.evtara.media.arcxp.data.model.embed.ArcxpCustomEmbed
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface ArcxpContentElement {
    @Serializable
    @SerialName("image")
    class Image : ArcxpImage(), ArcxpContentElement

    @Serializable
    @SerialName("text")
    data class Text(val content: String) : ArcxpContentElement

    @Serializable
    @SerialName("table")
    data class Table(
        val header: List<Content>,
        val rows: List<List<Content>>
    ) : ArcxpContentElement {
        @Serializable
        data class Content(val content: String)
    }

    @Serializable
    @SerialName("list")
    data class TextList(
        @SerialName("_id") val id: String,
        @SerialName("list_type") val listType: ArcxpListType = ArcxpListType.UNORDERED,
        val items: List<ArcxpListItem> = emptyList(),
    ) : ArcxpContentElement

    @Serializable
    @SerialName("custom_embed")
    data class CustomEmbed(
        @SerialName("_id") val id: String,
        val embed: ArcxpCustomEmbed,
        val subtype: String? = null
    ) : ArcxpContentElement

    @Serializable
    @SerialName("header")
    data class Header(
        val content: String,
        val level: Int = 1
    ) : ArcxpContentElement

    @Serializable
    @SerialName("quote")
    data class Quote(
        @SerialName("content_elements") val contentElements: List<Content>,
        val citation : Citation,
    ) : ArcxpContentElement {
        @Serializable
        data class Content(val content: String)
        @Serializable
        data class Citation(val content: String)
    }

    @Serializable
    @SerialName("video")
    data class Video(
        @SerialName("promo_items") val promoItems: ArcxpPromoItems? = null,
        var source: Source? = null,
        @SerialName("additional_properties") val additionalProperties: ArcxpCollectionItemAdditionalProperties? = null
    ) : ArcxpContentElement {
        @Serializable
        data class PromoImage(
            val url: String? = null
        )

        @Serializable
        data class Source(
            @SerialName("source_id") val sourceId: String,
        )
    }

    @Serializable
    @SerialName("gallery")
    data class Gallery(
        @SerialName("_id") val id: String,
        @SerialName("content_elements")
        val images: List<Image>
    ) : ArcxpContentElement

    @Serializable
    @SerialName("raw_html")
    data class RawHtml(val content: String) : ArcxpContentElement

    @Serializable
    @SerialName("oembed_response")
    data class OEmbedResponse(
        val referent: Referent,
        val subtype: String,
        @SerialName("raw_oembed")
        val rawOEmbed: RawOEmbed
    ) : ArcxpContentElement {
        @Serializable
        data class Referent(
            @SerialName("id")
            val id: String
        )

        @Serializable
        data class RawOEmbed(
            val html: String
        )
    }

    @Serializable
    data object Unknown : ArcxpContentElement {
        override fun toString(): String = "Unknown"
    }
}
