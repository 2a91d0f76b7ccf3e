/*
 * Models a TV schedule page entry for navigation configuration, read and written with
 * kotlinx.serialization under the serial name "TVSchedule". When a Page is serialized
 * polymorphically, that serial name is the type discriminator that selects this class. Equality,
 * hashing and the text form are written by hand and use the same thirteen constructor properties,
 * leaving out the constant typeName.
 */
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

@Serializable
@SerialName("TVSchedule")
public class TVSchedulePage(
    override val title: String,
    public val order: Int,
    override val tabType: TabType = TabType.TITLE,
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
    @Suppress("Unused")
    override val refreshPolicy: RefreshPolicy? = null,
    override val statusVisibility: List<String> = emptyList(),
) : Page() {
    // Fixed type name, not part of the serialized form
    @Transient
    override val typeName: String = "TVSchedule"

    /**
     * Checks the properties one by one and returns false at the first mismatch; the lists match
     * only with equal elements in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TVSchedulePage) return false

        if (title != other.title) return false
        if (order != other.order) return false
        if (tabType != other.tabType) return false
        if (tabColor != other.tabColor) return false
        if (icon != other.icon) return false
        if (sectionAdInfo != other.sectionAdInfo) return false
        if (adInfo != other.adInfo) return false
        if (adPlacements != other.adPlacements) return false
        if (analyticsInfo != other.analyticsInfo) return false
        if (visibleDate != other.visibleDate) return false
        if (hiddenDate != other.hiddenDate) return false
        if (refreshPolicy != other.refreshPolicy) return false
        if (statusVisibility != other.statusVisibility) return false

        return true
    }

    /**
     * Folds the same properties as equals with multiplier 31, and a null counts as 0, so equal
     * pages get equal hashes; e.g. title hash 5 and order 2 give 31 * 5 + 2 = 157 before tabType
     * is added.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + order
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
     * typeName is not printed.
     */
    override fun toString(): String {
        return "TVSchedulePage(title=$title, order=$order, tabType=$tabType, tabColor=$tabColor, icon=$icon, sectionAdInfo=$sectionAdInfo, adInfo=$adInfo, adPlacements=$adPlacements, analyticsInfo=$analyticsInfo, visibleDate=$visibleDate, hiddenDate=$hiddenDate, refreshPolicy=$refreshPolicy, statusVisibility=$statusVisibility)"
    }
}
