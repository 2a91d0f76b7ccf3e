/*
 * Models a serializable navigation page that shows a URL in a web view; only url and title are
 * required, and every other page setting falls back to null, an empty list or the TITLE tab type
 * when absent from the input.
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
 * Navigation page that displays the content of [url] in a web view.
 */
@Serializable
@SerialName(WebViewPage.TYPE_NAME)
data class WebViewPage(
    val url: String,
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
    /**
     * Transient keeps this out of the encoded fields, so it is never read from input and always
     * equals TYPE_NAME, the same value the SerialName annotation uses as this class's serial name.
     */
    @Transient
    override val type: String = TYPE_NAME
    companion object {
        /**
         * A compile-time constant is needed because annotation arguments must be constants;
         * changing it changes both the serial name and the type this page reports.
         */
        const val TYPE_NAME = "WebView"
    }
}
