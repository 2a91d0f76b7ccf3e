/*
 * Describes a serializable trade-tracker tab, decoded polymorphically under the "TradeTracker"
 * discriminator set by SerialName. The constructor holds the TrackerPage settings. The transient
 * properties are worked out once, at construction, from the filters list and are never read from
 * or written to serialized data.
 */
package com.evtara.media.sdk.model.configuration.navigation.page

import com.evtara.media.sdk.model.configuration.EmptyContent
import com.evtara.media.sdk.model.configuration.RefreshPolicy
import com.evtara.media.sdk.model.configuration.advertisement.AdInfo
import com.evtara.media.sdk.model.configuration.advertisement.AdPlacement
import com.evtara.media.sdk.model.configuration.analytics.AnalyticsInfo
import com.evtara.media.sdk.model.configuration.icon.ConfigImage
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Tab that tracks trades.
 *
 * @property filters Currently supported filters are:
 * * Team Filter: to filter trades by team
 * * Trading Filter: to filter trades by trade
 */
@Serializable
@SerialName(TradeTrackerPage.TYPE_NAME)
@Instrumented
data class TradeTrackerPage(
    override val filters: List<TrackerPage.Filter> = emptyList(),
    override val leagueDatacrunchId: String? = null,
    override val patternToDeepLink: Map<String, String> = emptyMap(),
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
) : TrackerPage() {
    companion object {
        /**
         * Serial name used as the class discriminator; type below returns the same constant, so
         * the two always match.
         */
        const val TYPE_NAME = "TradeTracker"
    }

    /**
     * Transient, so type is not decoded from input; it is always TYPE_NAME.
     */
    @Transient
    override val type = TYPE_NAME

    /**
     * The first Team filter in filters wins. If there is none, for example when filters is empty,
     * a default Filter.Team() is used, so this is never null.
     */
    @Transient
    val teamFilter: Filter.Team = filters.filterIsInstance<Filter.Team>().firstOrNull() ?: Filter.Team()

    /**
     * Same rule for trade filters: if filters holds two Trade entries, only the first is used.
     */
    @Transient
    val tradingFilter: Filter.Trade = filters.filterIsInstance<Filter.Trade>().firstOrNull() ?: Filter.Trade()

}
