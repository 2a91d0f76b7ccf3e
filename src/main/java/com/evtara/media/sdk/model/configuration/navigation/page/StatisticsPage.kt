/*
 * Describes a statistics page as immutable configuration that kotlinx.serialization decodes under
 * the serial name "Statistics", reading the JSON key "statistics" into the table list. The page's
 * common fields come from Page, and most have defaults, so only the tables, dataType and title
 * must be present when decoding.
 */
package com.evtara.media.sdk.model.configuration.navigation.page

import com.evtara.media.sdk.model.configuration.EmptyContent
import com.evtara.media.sdk.model.configuration.RefreshPolicy
import com.evtara.media.sdk.model.configuration.advertisement.AdInfo
import com.evtara.media.sdk.model.configuration.advertisement.AdPlacement
import com.evtara.media.sdk.model.configuration.analytics.AnalyticsInfo
import com.evtara.media.sdk.model.configuration.icon.ConfigImage
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Configuration to display statistics data from [dataType]. [statisticsTableConfigurations] is a list of StatisticsTable.
 */
@Instrumented
@Serializable
@SerialName(StatisticsPage.TYPE_NAME)
public data class StatisticsPage(
    @SerialName("statistics")
    val statisticsTableConfigurations: List<StatisticsTableConfiguration>,

    val dataType: StatisticsDataType,
    val teamDatacrunchId: String? = null,
    val leagueDatacrunchId: String? = null,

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

    protected override val statusVisibility: List<String> = emptyList()

) : Page() {
    public companion object {

        /**
         * The same string sets the serial name and type, so the two always match.
         */
        public const val TYPE_NAME: String = "Statistics"
    }

    /**
     * Transient keeps type out of encoding and decoding, so decoded pages always get TYPE_NAME
     * from this default.
     */
    @Transient
    override val type: String = TYPE_NAME
}
