/*
 * Describes a scores page in the navigation configuration, decoded with kotlinx.serialization
 * under the "Scores" name. Only the title has no default, so every other field may be absent from
 * the input. The type and default refresh policy are fixed values that are not read from or
 * written to the serialized form.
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
 * This is the navigation item for a scores page config.
 */
@Instrumented
@Serializable
@SerialName("Scores")
data class ScoresPage(
    val url: String? = null,
    val datacrunchId: String? = null,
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
) : Page() {

    @Transient
    override val type: String = TYPE_NAME

    @Transient
    override val defaultRefreshPolicy: RefreshPolicy.IntervalTimer = RefreshPolicy.IntervalTimer(30L)

    companion object {

        // Matches the @SerialName value, so type and the serialized name stay equal; change both
        // together.
        const val TYPE_NAME: String = "Scores"
    }
}
