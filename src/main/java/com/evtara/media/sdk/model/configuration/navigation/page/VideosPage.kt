/*
 * Describes a videos page in the navigation configuration as a kotlinx-serializable Page subtype,
 * tagged "Videos" when it is encoded polymorphically as a Page.
 */
package com.evtara.media.sdk.model.configuration.navigation.page

import com.evtara.media.sdk.model.configuration.RefreshPolicy
import com.evtara.media.sdk.model.configuration.advertisement.AdInfo
import com.evtara.media.sdk.model.configuration.advertisement.AdPlacement
import com.evtara.media.sdk.model.configuration.analytics.AnalyticsInfo
import com.evtara.media.sdk.model.configuration.icon.Icon

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only url, title and order have no defaults, so input missing any of them fails to decode; every
 * other field falls back to its default, such as TabType.TITLE, null or an empty list.
 */
@Serializable
@SerialName("Videos")
data class VideosPage(
    val url: String,
    override val title: String,
    val order: Int,
    override val tabType: TabType = TabType.TITLE,
    override val tabColor: String? = null,
    override val icon: Icon? = null,
    override val sectionAdInfo: AdInfo.Section? = null,
    override val adInfo: AdInfo.Ad? = null,
    override val adPlacements: List<AdPlacement> = listOf(),
    override val analyticsInfo: AnalyticsInfo? = null,
    override val visibleDate: String? = null,
    override val hiddenDate: String? = null,
    override val refreshPolicy: RefreshPolicy? = null,
    override val statusVisibility: List<String> = listOf()
) : Page() {
    /**
     * Fixed text that matches the serial name.
     */
    override val pageName: String = "Videos"
    /**
     * Set to the same value for every instance, separate from the optional refreshPolicy passed
     * in.
     */
    override val timedExpiration = RefreshPolicy.TimedExpiration(60, 1800)
}
