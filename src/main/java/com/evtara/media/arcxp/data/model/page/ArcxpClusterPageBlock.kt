package com.evtara.media.arcxp.data.model.page

import com.evtara.media.arcxp.data.model.ArcxpClusterType
import com.evtara.media.arcxp.data.model.ArcxpClusterWidget
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A cluster of stories in one of the cluster layouts: a single story or video, or the first items of a collection.
 */
@Serializable
@SerialName(ArcxpClusterPageBlock.TYPE_NAME)
data class ArcxpClusterPageBlock(
    val values: Values? = null,
    override val sectionName: String? = null,
) : ArcxpPageLayoutComponent {
    @Transient
    override val type: String = TYPE_NAME

    @Serializable
    data class Values(
        val clusterType: ArcxpClusterType? = null,
        val clusterTitle: String? = null,
        val contentApiVideoId: String? = null,
        val viewApiStoryId: String? = null,
        val viewApiAlias: String? = null,
        val clusterWidget: ArcxpClusterWidget? = null,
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
    ) : ArcxpPageLayoutComponent.Values.WithStorySettings

    companion object {
        /** Serial name of this component and value of its "type" field. */
        const val TYPE_NAME: String = "cluster-block-custom"
    }
}
