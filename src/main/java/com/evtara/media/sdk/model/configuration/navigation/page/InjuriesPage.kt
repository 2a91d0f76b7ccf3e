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
 * Injuries Page
 *
 * Contains injury information for either a specific team or an entire league.
 *
 * @property dataType Indicates which type of injury data is displayed.
 * @property url The URL from which injury data is fetched.
 * @property leagueDatacrunchId Optional DataCrunch ID identifying the league.
 * @property teamCompetitorId Optional competitor ID for the team whose injuries are displayed.
 */
@SerialName(InjuriesPage.TYPE_NAME)
@Serializable
public data class InjuriesPage(
    val dataType: InjuriesDataType = InjuriesDataType.TEAM,
    val url: String,
    val leagueDatacrunchId: String? = null,
    val teamCompetitorId: Int? = null,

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
) : Page() {

    /**
     * Transient keeps this out of the JSON in both directions, so after decoding it is always
     * TYPE_NAME. The serial name on the class identifies the page instead, and Transient requires
     * the initializer.
     */
    @Transient
    override val type: String = TYPE_NAME

    public companion object {
        /**
         * This is a compile-time constant so the class-level SerialName can use it, and both
         * identifiers stay equal. Renaming it changes the serial name that JSON must carry to
         * decode as this page.
         */
        internal const val TYPE_NAME = "Injuries"
    }
}
