package com.evtara.media.arcxp.data.model.page

import com.evtara.media.arcxp.data.model.ArcxpSelectWidget
import com.evtara.media.arcxp.data.model.ArcxpStandardListType
import com.evtara.media.arcxp.data.serializer.ArcxpSelectWidgetSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A list of stories (standard, dark or rotator) from a collection, a section or an Axis collection.
 */
@Serializable
@SerialName(ArcxpStandardListPageBlock.TYPE_NAME)
data class ArcxpStandardListPageBlock(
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
        val listType: ArcxpStandardListType = ArcxpStandardListType.STANDARD,
        val rotatorDarkMode: Boolean = false,
        val title: String? = null,
        val titleLink: String? = null,
        val aspectRatio: String? = null,
        val showOverline: Boolean? = null,
        val showDescription: Boolean? = null,
        val showDate: Boolean? = null,
        val sponsorshipText: String? = null,
        val sponsorshipLink: String? = null,
        val logoUrl: String? = null,
        val logoAltText: String? = null,
        val showDisclaimer: Boolean? = null,
        val disclaimerText: String? = null,
        val disclaimerLinkText: String? = null,
        val disclaimerLinkUrl: String? = null,
    ) : ArcxpPageLayoutComponent.Values.WithListContent

    companion object {
        /** Serial name of this component and value of its "type" field. */
        const val TYPE_NAME: String = "standard-list-block-custom"
    }
}
