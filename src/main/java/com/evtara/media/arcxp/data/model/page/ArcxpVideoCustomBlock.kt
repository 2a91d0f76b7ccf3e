package com.evtara.media.arcxp.data.model.page

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * One video; each element shows only when its hide flag is set to false.
 */
@Serializable
@SerialName(ArcxpVideoCustomBlock.TYPE_NAME)
data class ArcxpVideoCustomBlock(
    val values: Values? = null,
    override val sectionName: String? = null,
) : ArcxpPageLayoutComponent {
    @Transient
    override val type: String = TYPE_NAME

    @Serializable
    data class Values(
        val itemContentConfig: ArcxpItemContentConfig? = null,
        val hideOverline: Boolean? = null,
        val hideTitle: Boolean? = null,
        val hideDesc: Boolean? = null,
        val hideDateTime: Boolean? = null,
    )

    companion object {
        /** Serial name of this component and value of its "type" field. */
        const val TYPE_NAME: String = "video-block-custom"
    }
}
