package com.evtara.media.arcxp.data.model.page

import com.evtara.media.arcxp.data.model.ArcxpSelectWidget
import com.evtara.media.arcxp.data.serializer.ArcxpSelectWidgetSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A list of stories shown at four sizes: the counts say how many stories take each size, in order.
 */
@Serializable
@SerialName(ArcxpTopTableListBlock.TYPE_NAME)
data class ArcxpTopTableListBlock(
    val values: Values? = null,
    override val sectionName: String? = null,
) : ArcxpPageLayoutComponent {
    @Transient
    override val type: String = TYPE_NAME

    @Serializable
    data class Values(
        override val listContentConfig: ArcxpListContentConfig? = null,
        @Serializable(with = ArcxpSelectWidgetSerializer::class)
        val selectWidget: ArcxpSelectWidget? = null,
        val offsetOverride: Int? = null,
        val extraLarge: Int? = null,
        val large: Int? = null,
        val medium: Int? = null,
        val small: Int? = null,
        override val showImageSM: Boolean? = null,
        override val showBottomBorderSM: Boolean? = null,
        override val imageRatioSM: String? = null,
        override val showHeadlineSM: Boolean? = null,
        override val showImageMD: Boolean? = null,
        override val showBottomBorderMD: Boolean? = null,
        override val imageRatioMD: String? = null,
        override val showOverlineLG: Boolean? = null,
        override val showHeadlineMD: Boolean? = null,
        override val showDescriptionMD: Boolean? = null,
        override val showDateMD: Boolean? = null,
        override val showBylineMD: Boolean? = null,
        override val showImageLG: Boolean? = null,
        override val showBottomBorderLG: Boolean? = null,
        override val imageRatioLG: String? = null,
        override val showHeadlineLG: Boolean? = null,
        override val showDescriptionLG: Boolean? = null,
        override val showDateLG: Boolean? = null,
        override val showBylineLG: Boolean? = null,
        override val showOverlineXL: Boolean? = null,
        override val showHeadlineXL: Boolean? = null,
        override val showDescriptionXL: Boolean? = null,
        override val showDateXL: Boolean? = null,
        override val showBylineXL: Boolean? = null,
        override val showImageXL: Boolean? = null,
        override val showBottomBorderXL: Boolean? = null,
        override val imageRatioXL: String? = null,
    ) : ArcxpPageLayoutComponent.Values.WithListContent, ArcxpPageLayoutComponent.Values.WithStorySettings {
        /** How many stories the table shows: all its sizes' counts. */
        fun size(): Int = (extraLarge ?: 0) + (large ?: 0) + (medium ?: 0) + (small ?: 0)
    }

    companion object {
        /** Serial name of this component and value of its "type" field. */
        const val TYPE_NAME: String = "top-table-list-block-custom"
    }
}
