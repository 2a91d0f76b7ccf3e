/*
 * Models a navigation page that shows an advanced statistics table, decoded from configuration
 * with kotlinx.serialization. When a Page is handled polymorphically, the class serial name acts
 * as the discriminator that selects this class, and the transient type property returns that same
 * name.
 */
package com.evtara.media.sdk.model.configuration.navigation.page

import com.evtara.media.sdk.model.configuration.EmptyContent
import com.evtara.media.sdk.model.configuration.RefreshPolicy
import com.evtara.media.sdk.model.configuration.advertisement.AdInfo
import com.evtara.media.sdk.model.configuration.advertisement.AdPlacement
import com.evtara.media.sdk.model.configuration.analytics.AnalyticsInfo
import com.evtara.media.sdk.model.configuration.icon.ConfigImage
import com.evtara.media.sdk.model.configuration.navigation.statistics.AdvancedStatisticsTableConfiguration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Only the table configuration, read from the "advancedStatistics" key, and the title are required
 * in input; every other property falls back to its default when absent.
 */
@Serializable
@SerialName(AdvancedStatisticsPage.TYPE_NAME)
data class AdvancedStatisticsPage(
    @SerialName(value = "advancedStatistics")
    val advancedStatisticsTableConfiguration: AdvancedStatisticsTableConfiguration,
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
    // Not part of the serialized form; the type is carried by the serial name.
    @Transient
    override val type: String = TYPE_NAME

    companion object {
        /**
         * Used as both the serial name and the type value, so the two always match; changing it
         * changes the discriminator that incoming configuration must carry.
         */
        const val TYPE_NAME = "AdvancedStatistics"
    }
}
