package com.evtara.media.arcxp.data.model

import com.evtara.media.arcxp.data.serializer.EmptyStringAsNullInstantSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.time.Instant

/**
 * Maps an ArcXP item id to the id used for caching. The id is used as is.
 */
fun String.arcXpItemIdToCacheableId(): String = this

/**
 * Maps a cached id back to the ArcXP item id. The id is used as is.
 */
fun String.cacheableIdToArcXpItemId(): String = this

/**
 * Exact, case-sensitive match on subtype; any other value returns false.
 */
fun ArcxpItem.isLeaderProfile(): Boolean = subtype == "leadership-profile"

fun ArcxpItem.isNoAds(): Boolean = subtype in ArcxpItem.SUBTYPES_NO_ADS

/**
 * One ArcXP story, video or gallery as the content and view APIs return it. Only the id is
 * required; every other key may be absent.
 */
@Serializable
data class ArcxpItem(
    @SerialName("_id")
    override val id: String,
    @Serializable(with = ArcxpItemTypeSerializer::class)
    override val type: ArcxpItemType = ArcxpItemType.UNKNOWN,
    override val subtype: String? = null,
    @SerialName("display_date")
    @Serializable(with = EmptyStringAsNullInstantSerializer::class)
    override val displayDate: Instant? = null,
    override val headlines: ArcxpHeadlines? = null,
    override val credits: ArcxpCredits? = null,
    @SerialName("canonical_url")
    override val canonicalUrl: String? = null,
    @SerialName("canonical_website")
    override val canonicalWebsite: String? = null,
    @SerialName("website_url")
    override val websiteUrl: String? = null,
    override val websites: Map<String, ArcxpWebsiteData>? = null,
    override val taxonomy: ArcxpTaxonomy? = null,
    override val subheadlines: ArcxpSubheadlines? = null,
    @SerialName("promo_items")
    override val promoItems: ArcxpPromoItems? = null,
    @SerialName("content_elements")
    override val contentElements: List<ArcxpContentElement> = emptyList(),
    @SerialName("additional_properties")
    override val additionalProperties: ArcxpCollectionItemAdditionalProperties? = null,
    @SerialName("article_status")
    override val articleStatus: ArcxpArticleStatus? = null,
    override val description: ArcxpDescription? = null,
    val label: ArcxpTrustProjectLabel? = null,
    val corrections: List<ArcxpCorrection>? = null,
    val distributor: ArcxpDistributor? = null,
    val source: ArcxpSource? = null,
    @SerialName("related_content")
    val relatedContent: ArcxpRelatedContent? = null,
) : ArcxpContent {
    companion object {
        /**
         * Subtypes shown without ads: a leader profile is a page of its own, not an article.
         */
        val SUBTYPES_NO_ADS = listOf("leadership-profile")
    }
}

/**
 * ArcXP names the item kinds "story", "video" and "gallery"; any other name is UNKNOWN.
 */
internal class ArcxpItemTypeSerializer : KSerializer<ArcxpItemType> {
    override val descriptor = PrimitiveSerialDescriptor("ArcxpItemType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ArcxpItemType =
        when (decoder.decodeString()) {
            "story" -> ArcxpItemType.ARTICLE
            "video" -> ArcxpItemType.VIDEO
            "gallery" -> ArcxpItemType.GALLERY
            else -> ArcxpItemType.UNKNOWN
        }

    override fun serialize(encoder: Encoder, value: ArcxpItemType) {
        encoder.encodeString(
            when (value) {
                ArcxpItemType.ARTICLE -> "story"
                ArcxpItemType.VIDEO -> "video"
                ArcxpItemType.GALLERY -> "gallery"
                ArcxpItemType.UNKNOWN -> "unknown"
            }
        )
    }
}
