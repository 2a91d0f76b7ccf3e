/*
 * Describes a Leaders page as kotlinx.serialization configuration under the serial name "Leaders":
 * a url, an optional league id, stat sections grouped by label, and season-type options, plus the
 * shared Page fields, which default to empty or null when absent. The type property is set in code
 * rather than read from the input.
 */
package com.evtara.media.sdk.model.configuration.navigation.page

import com.evtara.media.sdk.model.configuration.EmptyContent
import com.evtara.media.sdk.model.configuration.KeyedLabel
import com.evtara.media.sdk.model.configuration.KeyedLabelWithTableData
import com.evtara.media.sdk.model.configuration.RefreshPolicy
import com.evtara.media.sdk.model.configuration.advertisement.AdInfo
import com.evtara.media.sdk.model.configuration.advertisement.AdPlacement
import com.evtara.media.sdk.model.configuration.analytics.AnalyticsInfo
import com.evtara.media.sdk.model.configuration.icon.ConfigImage
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Page configuration for a Leaders page.
 */
@Serializable
@SerialName("Leaders")
data class LeadersPage(
    val url: String,
    val leagueDatacrunchId: String? = null,
    val sections: List<StatsGroup>,
    val seasonType: List<KeyedLabel>,
    override val title: String,

    // Page
    override val tabType: TabType = TabType.TITLE,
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
    override val statusVisibility: List<String> = listOf(),
) : Page() {

    /**
     * Being transient, type is neither written nor read by the serializer, so it always equals
     * TYPE_NAME whatever the input holds.
     */
    @Transient
    override val type: String = TYPE_NAME

    /**
     * Pairs one group label with its stat entries; it also implements java.io.Serializable
     * alongside kotlinx serialization.
     */
    @Serializable
    data class StatsGroup(
        val statsGroup: KeyedLabel,
        val stats: List<KeyedLabelWithTableData>,
    ) : java.io.Serializable

    companion object {
        const val TYPE_NAME = "Leaders"
    }
}
