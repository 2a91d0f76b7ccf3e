package com.evtara.media.sdk.model.configuration.navigation.page

import com.evtara.media.sdk.model.configuration.advertisement.AdInfo
import com.evtara.media.sdk.model.configuration.advertisement.AdPlacement
import com.evtara.media.sdk.model.configuration.analytics.AnalyticsInfo
import com.evtara.media.sdk.model.configuration.icon.Icon
import common.platform.model.time.date.Instant
import kotlinx.serialization.Contextual as ContextualSerialization
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Standings page.
 *
 * [type] will always be "Standings"
 * [tabType] defaults to [Page.TabType.TITLE]
 *
 * @property url The url to the standings page.
 * @property title The title of the page.
 * @property order The position on which this page appears in the navigation.
 * @property tabColor The tab color.
 * @property icon The configurations for the icon for the tab.
 *
 * @property sectionAdInfo The section to be used for the ad call.
 * @property adInfo The configurations for the ad call.
 * @property adPlacements The list of configurations for the ad placements.
 * @property analyticsInfo The configurations for analytics.
 *
 * @property visibleDate The date to show the page.
 * @property hiddenDate The date to hide the page.
 *
 * @property refreshFrequency The optional frequency this page will be refreshed at.
 * @property contentExpiration The amount of time the content fetched at this page will be valid
 * before getting refreshed.
 */
@Serializable
@SerialName("Standings")
data class StandingsPage(
    val url: String,
    override val title: String,
    val order: Int,
    override val tabType: Page.TabType = Page.TabType.TITLE,
    override val tabColor: String? = null,
    override val icon: Icon? = null,
    override val sectionAdInfo: AdInfo.Section? = null,
    override val adInfo: AdInfo.Ad? = null,
    override val adPlacements: List<AdPlacement>? = null,
    override val analyticsInfo: AnalyticsInfo? = null,
    @ContextualSerialization
    override val visibleDate: Instant? = null,
    @ContextualSerialization
    override val hiddenDate: Instant? = null,
    override val refreshFrequency: Long? = null,
    override val contentExpiration: Long? = null
) : Page() {
    @Transient
    override val type = "Standings"
}
