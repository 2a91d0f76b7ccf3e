/*
 * Serializable page configuration for ArcXp content, chosen in polymorphic input by its "ArcXp"
 * name; it adds a page URI and section list to the shared Page fields, most of which default to
 * null or empty.
 */
package com.evtara.media.sdk.model.configuration.navigation.page

import com.evtara.media.sdk.model.configuration.EmptyContent
import com.evtara.media.sdk.model.configuration.RefreshPolicy
import com.evtara.media.sdk.model.configuration.advertisement.AdInfo
import com.evtara.media.sdk.model.configuration.advertisement.AdPlacement
import com.evtara.media.sdk.model.configuration.analytics.AnalyticsInfo
import com.evtara.media.sdk.model.configuration.icon.ConfigImage
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Only pageUri and title have no default and so must appear in the input.
 */
@Serializable
@SerialName(ArcXpPage.TYPE_NAME)
data class ArcXpPage(
    val pageUri: String,
    val pageSections: List<String> = listOf(),

    override val title: String,
    override val tabType: TabType = TabType.TITLE,
    override val tabColor: String? = null,
    override val icon: ConfigImage? = null,
    override val sectionAdInfo: AdInfo.Section? = null,
    override val adInfo: AdInfo.Ad? = null,
    override val adPlacements: List<AdPlacement> = listOf(),
    override val analyticsInfo: AnalyticsInfo? = null,
    override val visibleDate: String? = null,
    override val hiddenDate: String? = null,
    override val refreshPolicy: RefreshPolicy? = null,
    override val emptyContent: EmptyContent? = null,
    override val statusVisibility: List<String> = listOf()
) : Page(){
    /**
     * Transient keeps this out of serialized data; the second argument is 30 * 60, which is 1800.
     */
    @Transient
    override val defaultRefreshPolicy = RefreshPolicy.TimedExpiration(
        60,
        30 * 60,
    )

    companion object {
        // Must stay const so the SerialName annotation can take it as an argument.
        const val TYPE_NAME = "ArcXp"
    }

    /**
     * Not read from input, so type always equals TYPE_NAME, matching the serial name.
     */
    @Transient
    override val type: String = TYPE_NAME
}
