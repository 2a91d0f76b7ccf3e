/*
 * Models a live-schedule page in the serialized navigation configuration: the day window to show,
 * the channels to list, optional sport filters and a live collection URL, plus the common page
 * settings it overrides from Page. The nested channel and filter types are decoded as part of the
 * page, and its type string comes from TYPE_NAME.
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
 * Only daysInPast, daysInFuture and title lack defaults, so input missing any of them fails to
 * decode, while every other field falls back to its default.
 */
@Instrumented
@Serializable
@SerialName(LiveSchedulePage.TYPE_NAME)
data class LiveSchedulePage(
    val daysInPast: Int,
    val daysInFuture: Int,
    val channels: List<ChannelConfiguration> = emptyList(),
    val sportsFilters: SportsFilters = SportsFilters(),
    val liveCollectionUrl: String? = null,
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
    override val statusVisibility: List<String> = emptyList(),
) : Page() {

    /**
     * When this object is absent from input, filtering is off and no sports are listed.
     */
    @Instrumented
    @Serializable
    data class SportsFilters(
        val enabled: Boolean = false,
        val sports: List<SportFilter> = emptyList(),
    )

    @Instrumented
    @Serializable
    data class SportFilter(
        val apiKey: String,
        val displayValue: String,
    )

    /**
     * Transient keeps this out of serialized data, so it always equals TYPE_NAME.
     */
    @Transient
    override val type: String = TYPE_NAME

    @Instrumented
    @Serializable
    data class ChannelConfiguration(
        val apiName: String,
        val displayName: String,
        val logoUrl: String,
        val isChannelGroup: Boolean = false,
        val apiChannelAlias: String? = null,
        val capiCollectionId: String? = null,
    ) {
        // Serialized values that default to ones derived from the fields above when absent
        val channelGroupApiValue: String = if (isChannelGroup) apiName else ""
        val getChannelsChannelNameApiValue: String = apiName
        /**
         * For example, apiName "a" with no alias gives "a" here and an alias "b" gives "b", while
         * the channels value above always stays apiName.
         */
        val getEventsChannelNameApiValue: String = apiChannelAlias ?: apiName
    }

    companion object {

        const val TYPE_NAME = "LiveSchedule"
    }
}
