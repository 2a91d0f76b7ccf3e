/*
 * Describes a timeline page as a serializable data class, and ties its serial name and its type
 * property to the one constant below.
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
 * Only url and title lack defaults, so decoding input without them fails, while every other field
 * falls back to null or an empty list.
 */
@Serializable
@SerialName(TimelinePage.TYPE_NAME)
data class TimelinePage(
    val url: String,
    val leagueDatacrunchId: String? = null,
    override val title: String,
    override val tabType: Page.TabType = Page.TabType.TITLE,
    override val tabColor: String? = null,
    override val icon: ConfigImage? = null,
    override val sectionAdInfo: AdInfo.Section? = null,
    override val adInfo: AdInfo.Ad? = null,
    override val adPlacements: List<AdPlacement> = emptyList(),
    override val analyticsInfo: AnalyticsInfo? = null,
    override val visibleDate: String? = null,
    override val hiddenDate: String? = null,
    override val refreshPolicy: RefreshPolicy? = null,
    override val emptyContent: EmptyContent? = null,
    override val statusVisibility: List<String> = emptyList()
) : Page() {
    /**
     * Annotation arguments must be compile-time constants, which is why TYPE_NAME is const;
     * sharing it keeps the serial name and the type property identical.
     */
    companion object {
        const val TYPE_NAME = "Timeline"
    }

    // Fixed discriminator value; not part of the serialized form.
    @Transient
    override val type: String = TYPE_NAME
}
