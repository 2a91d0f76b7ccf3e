package com.evtara.media.arcxp.data.model

import com.evtara.media.arcxp.data.serializer.EmptyStringAsNullInstantSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * One item of a collection, a section or a search result, with the fields a feed shows.
 */
@Serializable
data class ArcxpCollectionItem(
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
) : ArcxpContent
