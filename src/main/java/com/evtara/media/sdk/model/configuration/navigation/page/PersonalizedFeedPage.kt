package com.evtara.media.sdk.model.configuration.navigation.page

import com.evtara.media.sdk.model.configuration.RefreshPolicy
import com.evtara.media.sdk.model.configuration.advertisement.AdInfo
import com.evtara.media.sdk.model.configuration.advertisement.AdPlacement
import com.evtara.media.sdk.model.configuration.analytics.AnalyticsInfo
import com.evtara.media.sdk.model.configuration.icon.Icon
import date.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Personalized feeds are customized, dynamic collection of media.
 *
 * Container requires a title, a promotional override flag and an order
 * which tells where the container shows in a Collection list.
 */
@Serializable
@SerialName("PersonalizedFeed")
data class PersonalizedFeedPage(
    val url: String? = null,

    @SerialName("pagingType")
    private val pagingTypeJson: String? = null,

    /**
     * When true, containers and sub containers follow the promotion configuration set in [promotionItemFrequency]
     */
    val promotionalOverride: Boolean,

    /**
     * Define the frequency of a promotional container by its index.
     */
    val promotionItemFrequency: Int = 3,

    /**
     * The title of the container that shows the end user
     */
    override val title: String,

    /**
     * When containers are sent in a list, the order determine when the container shows in that list
     */
    override val order: Int,

    /**
     * Specify the container tab type, title by default
     */
    override val tabType: TabType = TabType.TITLE,

    /**
     * Define the tab color for Title type tabs
     */
    override val tabColor: String? = null,

    /**
     * Define the page tab icon for Image type tabs
     */
    override val icon: Icon? = null,

    /**
     * Advertisement information for the section
     */
    override val sectionAdInfo: AdInfo.Section? = null,

    /**
     * ad information values set for each page.
     */
    override val adInfo: AdInfo.Ad? = null,

    /**
     * ad placement configurations for this collection only
     */
    override val adPlacements: List<AdPlacement> = listOf(),

    /**
     * Analytics Info for the page
     */
    override val analyticsInfo: AnalyticsInfo? = null,

    @Contextual
    override val visibleDate: Date? = null,

    @Contextual
    override val hiddenDate: Date? = null,

    /**
     * Used to define how often the provider will refresh properties
     */
    override val refreshPolicy: RefreshPolicy? = null,

    /**
     * Visibility status for a user type of condition
     */
    override val statusVisibility: List<String> = listOf()
) : Page() {
    @Transient override val serialName = "PersonalizedFeed"

    /**
     * Get the paging type from the json pagingType value
     */
    val pagingType
        get() = pagingTypeJson.toPagingType()

    /**
     * Default timed expiration for this page
     */
    @Transient override val defaultExpiration = RefreshPolicy.TimedExpiration(60, 60*30)

}
