/*
 * Describes a content item and derives display values from its optional parts, turning missing
 * data into empty or null results instead of failing. Section lookups check the taxonomy first,
 * then the websites entry keyed by the canonical website.
 */
package com.evtara.media.arcxp.data.model

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Instant

@Instrumented
interface ArcxpContent {
    val id: String
    val type: ArcxpItemType
    val subtype: String?
    val displayDate: Instant?
    val headlines: ArcxpHeadlines?
    val credits: ArcxpCredits?
    val canonicalUrl: String?
    val canonicalWebsite: String?
    val websiteUrl: String?
    val websites: Map<String, ArcxpWebsiteData>?
    val taxonomy: ArcxpTaxonomy?
    val subheadlines: ArcxpSubheadlines?
    val promoItems: ArcxpPromoItems?
    val contentElements: List<ArcxpContentElement>
    val additionalProperties: ArcxpCollectionItemAdditionalProperties?
    val articleStatus: ArcxpArticleStatus?
    val description: ArcxpDescription?

    val isLive: Boolean
        get() {
            // Content without additional properties counts as not live.
            return additionalProperties?.isLive ?: false
        }

    fun title(): String {
        // Missing headlines or a missing basic headline give an empty string, so callers always
        // get a non-null title.
        return headlines?.basic ?: ""
    }

    fun description(): String? = description?.basic

    fun subtitle(): String? {
        return subheadlines?.basic
    }

    // Falls back to the canonical website's section when the taxonomy has no primary section
    fun primarySectionId(): String? {
        return taxonomy?.primarySection?.id() ?: canonicalWebsite?.let {
            // Gives null when the canonical website has no entry in websites or websites is null.
            websites?.get(it)?.websiteSection?.id
        }
    }

    fun primarySectionName(): String? {
        // The fallback runs separately from primarySectionId, so the id and the name can come from
        // different sources.
        return taxonomy?.primarySection?.name() ?: canonicalWebsite?.let {
            websites?.get(it)?.websiteSection?.name
        }
    }

    /**
     * Gives an empty list, never null, when entitlements are absent.
     */
    fun entitlements(): List<String> = additionalProperties?.entitlements.orEmpty()
}
