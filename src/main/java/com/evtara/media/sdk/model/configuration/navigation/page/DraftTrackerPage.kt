/*
 * Describes one page type as serializable configuration, tagged "DraftTracker" when serialized
 * polymorphically. It carries stats, filters and the shared page fields from TrackerPage. At
 * construction it picks one season, round, team and position filter out of filters, using a
 * default instance for any kind that is missing.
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

@Serializable
@SerialName(DraftTrackerPage.TYPE_NAME)
data class DraftTrackerPage(
    val stats: List<TrackerPage.StatsConfiguration> = emptyList(),
    override val filters: List<TrackerPage.Filter> = emptyList(),
    override val leagueDatacrunchId: String? = null,
    override val patternToDeepLink: Map<String, String> = emptyMap(),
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
) : TrackerPage() {
    companion object {
        const val TYPE_NAME = "DraftTracker"
    }

    /**
     * Excluded from JSON, so type is always TYPE_NAME.
     */
    @Transient
    override val type: String = TYPE_NAME

    /**
     * The first Season in filters wins and later duplicates are ignored. For example, [Team,
     * Season(a), Season(b)] gives Season(a). copy() runs the constructor again, so this value is
     * re-derived from the new filters.
     */
    @Transient
    val seasonFilter: Filter.Season =
        filters.filterIsInstance<Filter.Season>().firstOrNull() ?: Filter.Season()

    /**
     * Same first-match-or-default rule as seasonFilter.
     */
    @Transient
    val roundFilter: Filter.Round =
        filters.filterIsInstance<Filter.Round>().firstOrNull() ?: Filter.Round()

    /**
     * Same first-match-or-default rule as seasonFilter.
     */
    @Transient
    val teamFilter: Filter.Team =
        filters.filterIsInstance<Filter.Team>().firstOrNull() ?: Filter.Team()

    /**
     * Same first-match-or-default rule as seasonFilter.
     */
    @Transient
    val positionFilter: Filter.Position =
        filters.filterIsInstance<Filter.Position>().firstOrNull() ?: Filter.Position()
}
