/*
 * Describes one navigation page that loads content from url, optionally for one competitor, plus
 * the display, advertising, analytics, visibility-window and refresh settings it overrides from
 * Page. Under kotlinx.serialization polymorphism, input is decoded into this class by the serial
 * name held in TYPE_NAME. Only url and title lack defaults, so decoding fails if either is
 * missing.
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
 * Every other property falls back to null or an empty list when its key is absent.
 */
@Instrumented
@Serializable
@SerialName(TeamScoreboardPage.TYPE_NAME)
data class TeamScoreboardPage(
    val url: String,
    val competitorId: Int? = null,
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
    companion object {
        const val TYPE_NAME = "Schedule"
    }

    // Fixed discriminator; not written as a serialized element.
    @Transient
    override val type: String = TYPE_NAME
}
