package com.evtara.media.sdk.model.configuration.navigation.page

import com.evtara.media.sdk.model.configuration.EmptyContent
import com.evtara.media.sdk.model.configuration.RefreshPolicy
import com.evtara.media.sdk.model.configuration.advertisement.AdInfo
import com.evtara.media.sdk.model.configuration.advertisement.AdPlacement
import com.evtara.media.sdk.model.configuration.analytics.AnalyticsInfo
import com.evtara.media.sdk.model.configuration.icon.ConfigImage
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The page implementation that is composed of the [widgets].
 *
 * @property type Always [TYPE_NAME].
 * @property title Title of the page.
 * @property tabType Type of tab which is used for rendering. See [TabType].
 * @property tabColor Color of the tab.
 * @property icon Icon of the tab.
 * @property sectionAdInfo [AdInfo.Section] information for the page.
 */
@Serializable
@SerialName(WidgetsPage.TYPE_NAME)
data class WidgetsPage(
    val widgets: List<Widget> = emptyList(),
    val leagueDatacrunchId: String? = null,
    val teamCompetitorId: Int? = null,
    val playerId: Int? = null,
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
    override val statusVisibility: List<String> = emptyList()
) : Page() {
    @Transient
    override val type: String = TYPE_NAME

    companion object {
        /**
         * Type name that indicates a Widget type page.
         */
        const val TYPE_NAME = "Widgets"
    }
}
