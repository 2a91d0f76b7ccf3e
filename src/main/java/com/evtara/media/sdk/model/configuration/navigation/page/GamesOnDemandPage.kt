/*
 * Models a navigation page that is decoded from configuration and subclasses Page. It fills Page's
 * common tab, icon, ad, analytics, visibility-date and refresh fields and adds an order value.
 * Only title and order lack defaults, so decoding fails when either is missing.
 */
package com.evtara.media.sdk.model.configuration.navigation.page

import com.evtara.media.sdk.model.configuration.RefreshPolicy
import com.evtara.media.sdk.model.configuration.advertisement.AdInfo
import com.evtara.media.sdk.model.configuration.advertisement.AdPlacement
import com.evtara.media.sdk.model.configuration.analytics.AnalyticsInfo
import com.evtara.media.sdk.model.configuration.icon.Icon
import datetime.Timestamp
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The serial name identifies this subclass when a Page is decoded polymorphically.
 */
@Serializable
@SerialName("GamesOnDemand")
data class GamesOnDemandPage(
    override val title: String,
    val order: Int,
    override val tabType: Page.TabType = Page.TabType.TITLE,
    override val tabColor: String? = null,
    override val icon: Icon? = null,
    override val sectionAdInfo: AdInfo.Section? = null,
    override val adInfo: AdInfo.Ad? = null,
    override val adPlacements: List<AdPlacement> = emptyList(),
    override val analyticsInfo: AnalyticsInfo? = null,
    override val visibleDate: @Contextual Timestamp? = null,
    override val hiddenDate: @Contextual Timestamp? = null,
    override val refreshPolicy: RefreshPolicy? = null,
    override val statusVisibility: List<String> = emptyList()
): Page() {
    /**
     * Transient keeps type out of the encoded form, so it always takes this default.
     */
    @Transient
    override val type: String = "GamesOnDemand"
}
