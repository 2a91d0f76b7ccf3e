package com.evtara.media.arcxp.data.model.page

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * One story shown as a large promo; missing flags show their element.
 */
@Serializable
@SerialName(ArcxpLargePromoPageBlock.TYPE_NAME)
data class ArcxpLargePromoPageBlock(
    val values: Values? = null,
    override val sectionName: String? = null,
) : ArcxpPageLayoutComponent {
    @Transient
    override val type: String = TYPE_NAME

    @Serializable
    data class Values(
        val itemContentConfig: ArcxpItemContentConfig? = null,
        val imageRatio: String? = null,
        val showOverline: Boolean? = null,
        val showHeadline: Boolean? = null,
        val showDescription: Boolean? = null,
        val showDate: Boolean? = null,
        val showByline: Boolean? = null,
        override val imageOverrideURL: String? = null,
        override val imageOverrideAuth: Map<String, String?>? = null,
        override val imageOverrideId: String? = null,
    ) : ArcxpPageLayoutComponent.Values.WithImageOverride

    companion object {
        /** Serial name of this component and value of its "type" field. */
        const val TYPE_NAME: String = "large-promo-block-custom"
    }
}
