/*
 * Describes a personalized feed page as a serializable configuration model: optional fields fall
 * back to defaults when absent from input, and the page-specific story settings default to an
 * empty settings object.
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
 * SerialName makes TYPE_NAME the polymorphic discriminator value that selects this subclass of
 * Page during decoding.
 */
@Serializable
@SerialName(ArcxpPersonalizedFeedPage.TYPE_NAME)
data class ArcxpPersonalizedFeedPage(
    override val title: String,
    override val tabType: TabType = TabType.TITLE,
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
    override val statusVisibility: List<String> = emptyList(),
    val storySettings: ArcxpPageStorySettings = ArcxpPageStorySettings(),
) : Page() {

    /**
     * Transient keeps this out of JSON, so it is always built with 60 and 30 * 60 = 1800
     * regardless of input.
     */
    @Transient
    override val defaultRefreshPolicy: RefreshPolicy.TimedExpiration =
        RefreshPolicy.TimedExpiration(60, 30 * 60)

    /**
     * Transient stops this field from colliding with the class discriminator, which
     * kotlinx.serialization writes under the key "type" by default.
     */
    @Transient
    override val type: String = TYPE_NAME

    companion object {
        /**
         * Shared by SerialName and type, so renaming it changes which JSON entries decode as this
         * page.
         */
        const val TYPE_NAME = "ArcxpPersonalized"
    }
}
