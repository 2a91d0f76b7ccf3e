package com.evtara.media.sdk.model.configuration.navigation.page

import com.evtara.media.sdk.model.configuration.RefreshPolicy
import com.evtara.media.sdk.model.configuration.advertisement.AdInfo
import com.evtara.media.sdk.model.configuration.advertisement.AdPlacement
import com.evtara.media.sdk.model.configuration.analytics.AnalyticsInfo
import com.evtara.media.sdk.model.configuration.icon.Icon
import datetime.DateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * LivePage, serialized under the name "WhatsOnNow".
 *
 * @property title
 * Title of the Page
 * @property order
 * The order of this page within the application.
 * @property tabType
 * How the page is displayed as a tab; defaults to [Page.TabType.TITLE].
 * @property tabColor
 * Color of the tab (nullable)
 * @property icon
 * Icon of the page (nullable)
 * @property sectionAdInfo
 * Instance of [AdInfo.Section] for this page (nullable)
 * @property adInfo
 * Instance of [AdInfo.Ad] which define an ad.
 * @property adPlacements
 * Overrides the list of [AdPlacement] for this page
 * @property analyticsInfo
 * Instance of [AnalyticsInfo] which define an analytics.
 * @property visibleDate
 * [DateTime] when this page will be shown to the user (nullable)
 * @property hiddenDate
 * [DateTime] until when this page will be shown to the user (nullable)
 * @property refreshPolicy
 * Refresh policy (nullable)
 */

@Serializable
@SerialName("WhatsOnNow")
data class LivePage(
    override val title: String,
    val order: Int,
    override val tabType: Page.TabType = Page.TabType.TITLE,
    override val tabColor: String? = null,
    override val icon: Icon? = null,
    override val sectionAdInfo: AdInfo.Section? = null,
    override val adInfo: AdInfo.Ad? = null,
    override val adPlacements: List<AdPlacement> = emptyList(),
    override val analyticsInfo: AnalyticsInfo? = null,
    @Contextual
    override val visibleDate: DateTime? = null,
    @Contextual
    override val hiddenDate: DateTime? = null,
    override val refreshPolicy: RefreshPolicy? = null,
    protected override val statusVisibility: List<String> = emptyList()
) : Page() {
    // Fixed page name, not part of the serialized form
    @Transient
    val pageName = "WhatsOnNow"


    /**
     * Compares every constructor property in full; pageName is left out because it is a fixed
     * constant.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A data class cannot be subclassed, so this admits only LivePage instances.
        if (other !is LivePage) return false

        if (title != other.title) return false
        if (order != other.order) return false
        if (tabType != other.tabType) return false
        if (tabColor != other.tabColor) return false
        if (icon != other.icon) return false
        if (sectionAdInfo != other.sectionAdInfo) return false
        if (adInfo != other.adInfo) return false
        // List equality follows element order, so the same placements in another order make the
        // pages unequal.
        if (adPlacements != other.adPlacements) return false
        if (analyticsInfo != other.analyticsInfo) return false
        if (visibleDate != other.visibleDate) return false
        if (hiddenDate != other.hiddenDate) return false
        if (refreshPolicy != other.refreshPolicy) return false
        // statusVisibility is compared even though it is protected and not part of the public
        // surface.
        return statusVisibility == other.statusVisibility
    }

    /**
     * Hashes exactly the fields that equals compares, so equal pages get equal hashes; a field
     * added to one must be added to the other. A null field adds 0, and Int overflow wraps
     * silently. For example, title "A" (hash 65) and order 1 give 31 * 65 + 1 = 2016 before
     * tabType is mixed in.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + order.hashCode()
        result = 31 * result + tabType.hashCode()
        result = 31 * result + (tabColor?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (sectionAdInfo?.hashCode() ?: 0)
        result = 31 * result + (adInfo?.hashCode() ?: 0)
        result = 31 * result + adPlacements.hashCode()
        result = 31 * result + (analyticsInfo?.hashCode() ?: 0)
        result = 31 * result + (visibleDate?.hashCode() ?: 0)
        result = 31 * result + (hiddenDate?.hashCode() ?: 0)
        result = 31 * result + (refreshPolicy?.hashCode() ?: 0)
        result = 31 * result + statusVisibility.hashCode()
        return result
    }

    /**
     * Lists every constructor property but leaves out pageName.
     */
    override fun toString(): String {
        return "LivePage(" +
                "title=$title, " +
                "order=$order, " +
                "tabType=$tabType, " +
                "tabColor=$tabColor, " +
                "icon=$icon, " +
                "sectionAdInfo=$sectionAdInfo, " +
                "adInfo=$adInfo, " +
                "adPlacements=$adPlacements, " +
                "analyticsInfo=$analyticsInfo, " +
                "visibleDate=$visibleDate, " +
                "hiddenDate=$hiddenDate, " +
                "refreshPolicy=$refreshPolicy, " +
                "statusVisibility=$statusVisibility" +
                ")"
    }
}
