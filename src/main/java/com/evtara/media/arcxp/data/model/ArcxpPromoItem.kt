/*
 * Models a promo item as a sealed hierarchy for kotlinx.serialization, where the class
 * discriminator's serial name selects Video, Gallery or Image when decoding.
 */
package com.evtara.media.arcxp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface ArcxpPromoItem {

    @SerialName("video")
    @Serializable
    data class Video(
        @SerialName("promo_items")
        val promoItems: ArcxpPromoItems? = null,
        val headlines: ArcxpHeadlines? = null,
        val subheadlines: ArcxpSubheadlines? = null,
        val description: ArcxpDescription? = null,
        val taxonomy: ArcxpTaxonomy? = null,
        @SerialName("additional_properties")
        val additionalProperties: ArcxpCollectionItemAdditionalProperties? = null
    ) : ArcxpPromoItem

    @SerialName("gallery")
    @Serializable
    data class Gallery(
        @SerialName("content_elements")
        val contentElements: List<Image> = emptyList()
    ) : ArcxpPromoItem

    @Serializable
    data object Unknown : ArcxpPromoItem

    @SerialName("image")
    @Serializable
    class Image: ArcxpImage(), ArcxpPromoItem {
        /**
         * Equal only to another Image of the exact same runtime class; the field comparison is
         * left to ArcxpImage's equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return super.equals(other)
        }
    }
}
