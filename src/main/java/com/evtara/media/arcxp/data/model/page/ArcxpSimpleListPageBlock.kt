package com.evtara.media.arcxp.data.model.page

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A simple list of stories, with an optional link to the full list.
 */
@Serializable
@SerialName(ArcxpSimpleListPageBlock.TYPE_NAME)
data class ArcxpSimpleListPageBlock(
    val values: Values? = null,
    override val sectionName: String? = null,
) : ArcxpPageLayoutComponent {
    @Transient
    override val type: String = TYPE_NAME

    @Serializable
    data class Values(
        override val listContentConfig: ArcxpListContentConfig? = null,
        val title: String? = null,
        val linkURL: String? = null,
        val redirectionTitle: String? = null,
        val redirectionLink: String? = null,
        val aspectRatio: String? = null,
        val showImage: Boolean? = null,
        val showHeadline: Boolean? = null,
        val showElapsedTime: Boolean? = null,
    ) : ArcxpPageLayoutComponent.Values.WithListContent

    companion object {
        /** Serial name of this component and value of its "type" field. */
        const val TYPE_NAME: String = "simple-list-block-custom"
    }
}
