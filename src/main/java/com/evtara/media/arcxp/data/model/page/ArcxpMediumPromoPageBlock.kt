package com.evtara.media.arcxp.data.model.page

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * One story shown as a medium promo; missing flags show their element.
 */
@Serializable
@SerialName(ArcxpMediumPromoPageBlock.TYPE_NAME)
data class ArcxpMediumPromoPageBlock(
    val values: Values? = null,
    override val sectionName: String? = null,
) : ArcxpPageLayoutComponent {
    @Transient
    override val type: String = TYPE_NAME

    @Serializable
    data class Values(
        val itemContentConfig: ArcxpItemContentConfig? = null,
        val imageRatio: String? = null,
        val showHeadline: Boolean? = null,
        val showDescription: Boolean? = null,
        val showDate: Boolean? = null,
        val showByline: Boolean? = null,
        val showImage: Boolean? = null,
        override val imageOverrideURL: String? = null,
        override val imageOverrideAuth: Map<String, String?>? = null,
        override val imageOverrideId: String? = null,
    ) : ArcxpPageLayoutComponent.Values.WithImageOverride

    companion object {
        /** Serial name of this component and value of its "type" field. */
        const val TYPE_NAME: String = "medium-promo-block-custom"
    }
}
