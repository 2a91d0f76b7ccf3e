/*
 * Describes a news tab page decoded from configuration under the "News" serial name; shared tab,
 * ad, analytics, visibility and refresh settings override those declared by Page, while url, order
 * and the raw pagingType string are specific to this page. The typed content type is derived from
 * pagingType on demand rather than stored.
 */
package com.evtara.media.sdk.model.configuration.navigation.page

import com.evtara.media.sdk.model.configuration.RefreshPolicy
import com.evtara.media.sdk.model.configuration.advertisement.AdInfo
import com.evtara.media.sdk.model.configuration.advertisement.AdPlacement
import com.evtara.media.sdk.model.configuration.analytics.AnalyticsInfo
import com.evtara.media.sdk.model.configuration.icon.Icon
import datetime.DateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import paging.PagingType

@Serializable
@SerialName("News")
data class NewsPage(
    val url: String,
    val pagingType: String? = null,
    override val title: String,
    val order: Int,
    override val tabType: Page.TabType = Page.TabType.TITLE,
    override val tabColor: String? = null,
    override val icon: Icon? = null,
    override val sectionAdInfo: AdInfo.Section? = null,
    override val adInfo: AdInfo.Ad? = null,
    override val adPlacements: List<AdPlacement> = listOf(),
    override val analyticsInfo: AnalyticsInfo? = null,
    @Contextual override val visibleDate: DateTime? = null,
    @Contextual override val hiddenDate: DateTime? = null,
    override val refreshPolicy: RefreshPolicy? = null,
    override val statusVisibility: List<String> = emptyList(),
): Page() {
    @Transient
    override val typeName: String
        get() = "News"

    /**
     * Transient keeps this out of the serialized form, so every instance gets the same value; the
     * second argument is 30 * 60, which evaluates to 1800.
     */
    @Transient
    override val defaultExpiration: RefreshPolicy.TimedExpiration =
        RefreshPolicy.TimedExpiration(60, 30 * 60)

    /**
     * Recomputed by parsePagingType on every read, so the result always tracks pagingType,
     * including when it is null.
     */
    val contentType: PagingType
        get() = parsePagingType(pagingType)
}
