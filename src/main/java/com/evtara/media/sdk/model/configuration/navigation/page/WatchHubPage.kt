/*
 * Describes a serializable watch hub page: its widgets, an optional collection size cap and the
 * common page fields it overrides from Page. Every constructor field has a default, so keys
 * missing from the serialized data decode to empty lists, nulls, an empty title or TabType.TITLE.
 * The type name and default refresh policy are fixed in the class body.
 */
package com.evtara.media.sdk.model.configuration.navigation.page

import com.evtara.media.sdk.model.configuration.EmptyContent
import com.evtara.media.sdk.model.configuration.RefreshPolicy
import com.evtara.media.sdk.model.configuration.advertisement.AdInfo
import com.evtara.media.sdk.model.configuration.advertisement.AdPlacement
import com.evtara.media.sdk.model.configuration.analytics.AnalyticsInfo
import com.evtara.media.sdk.model.configuration.icon.ConfigImage
import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.WatchHubWidget
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Instrumented
@Serializable
@SerialName(WatchHubPage.TYPE_NAME)
data class WatchHubPage(
    val widgets: List<WatchHubWidget> = emptyList(),
    val collectionMaxSize: Int? = null,
    override val title: String = "",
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

    companion object {
        /**
         * One constant serves as both the serial name and the type value, so changing it changes
         * both together.
         */
        const val TYPE_NAME = "WatchHub"
    }

    /**
     * Transient, so type is neither read from nor written to the serialized form.
     */
    @Transient
    override val type = TYPE_NAME

    /**
     * Always TimedExpiration(60, 1800), since 30 * 60 = 1800; being transient, serialized data
     * cannot change it.
     */
    @Transient
    override val defaultRefreshPolicy = RefreshPolicy.TimedExpiration(60, 30 * 60)

}
