/*
 * Describes a scoreboard page in the navigation configuration: an optional url plus the fields
 * every Page carries, with its type and default refresh fixed in code rather than read from input.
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

/**
 * When decoded as a Page, kotlinx.serialization matches this class by the serial name
 * "Scoreboard", so changing TYPE_NAME changes which input maps here.
 */
@Serializable
@SerialName(ScoreboardPage.TYPE_NAME)
data class ScoreboardPage(
    val url: String? = null,

    override val title: String,
    override val tabType: Page.TabType = Page.TabType.TITLE,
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
    protected override val statusVisibility: List<String> = listOf()
) : Page() {
    companion object {
        const val TYPE_NAME = "Scoreboard"
    }

    /**
     * Marked transient, so type is never written or read; it always equals TYPE_NAME.
     */
    @Transient
    override val type = TYPE_NAME

    /**
     * Also transient, so no input can override IntervalTimer(30) as this page's default.
     */
    @Transient
    override val defaultRefreshPolicy = RefreshPolicy.IntervalTimer(30)
}
