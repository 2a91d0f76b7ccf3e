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
 * ArcXP Page
 *
 * @property title value used to display page with Title tab type
 * @property tabType type of tab used to display on home page
 * @property tabColor custom color that could be applied
 * to different elements on the page
 * @property icon image that could be set on tab item
 * @property sectionAdInfo to specify if the ads are per section
 * and what Id is used for ad manager
 * @property adInfo AdBlock to specify if the overall banner has ads and what Id is used for ad manager
 * @property adPlacements list of AdsBlocks to specify if the list documented has ad placements
 * @property analyticsInfo analytics info for this page
 *
 */
@Serializable
@SerialName(ArcxpLinearPage.TYPE_NAME)
data class ArcxpLinearPage(
    override val title: String,
    override val tabType: Page.TabType = Page.TabType.TITLE,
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
    protected override val statusVisibility: List<String> = listOf(),
    val storySettings: ArcxpPageStorySettings = ArcxpPageStorySettings()
) : Page() {
    /**
     * Transient, so it is never read from or written to serialized data; every instance gets this
     * same policy whatever the payload holds.
     */
    @Transient
    override val defaultRefreshPolicy: RefreshPolicy.TimedExpiration = RefreshPolicy.TimedExpiration(60, 1800)

    /**
     * Transient and fixed to TYPE_NAME, so it always matches the serial name this class is
     * registered under.
     */
    @Transient
    override val type: String = TYPE_NAME

    companion object {
        const val TYPE_NAME = "ArcxpLinear"
    }
}
