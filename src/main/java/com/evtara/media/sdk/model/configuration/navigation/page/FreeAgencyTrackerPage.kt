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
 * The [Page] for the free agency tracker type.
 *
 * @property stats This represents the statistics the page will display. Defaults to empty list.
 * @property filters This is a list of the filters which will show available filters for the page. Defaults to empty list.
 * @property leagueDatacrunchId Datacrunch's league's id this page refers to.
 * @property patternToDeepLink A key-value pair between a page element and the deep link that should be applied
 * to it. Defaults to empty map.
 *
 * @constructor Creates an instance of the [FreeAgencyTrackerPage] class.
 */
@Instrumented
@Serializable
@SerialName(FreeAgencyTrackerPage.TYPE_NAME)
data class FreeAgencyTrackerPage(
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
    protected override val statusVisibility: List<String> = emptyList(),
) : TrackerPage() {

    /**
     * Not serialized; computed once at construction from filters. Only the first Team filter is
     * used if several are present, and a default Team() is used when none is, so this is never
     * null.
     */
    @Transient
    val teamFilter = filters.firstOrNull { it is TrackerPage.Filter.Team } as? TrackerPage.Filter.Team
        ?: TrackerPage.Filter.Team()

    /**
     * Same rule as teamFilter: the first Position filter, or a default Position() when filters has
     * none.
     */
    @Transient
    val positionFilter = filters.firstOrNull { it is TrackerPage.Filter.Position } as? TrackerPage.Filter.Position
        ?: TrackerPage.Filter.Position()

    /**
     * The first Signing filter, or a default Signing() when filters has none.
     */
    @Transient
    val signingFilter = filters.firstOrNull { it is TrackerPage.Filter.Signing } as? TrackerPage.Filter.Signing
        ?: TrackerPage.Filter.Signing()

    /**
     * The first Contract filter, or a default Contract() when filters has none.
     */
    @Transient
    val contractFilter = filters.firstOrNull { it is TrackerPage.Filter.Contract } as? TrackerPage.Filter.Contract
        ?: TrackerPage.Filter.Contract()

    @Transient
    override val type: String = TYPE_NAME

    companion object {
        // Serial name of this page type.
        internal const val TYPE_NAME = "FreeAgencyTracker"
    }
}
