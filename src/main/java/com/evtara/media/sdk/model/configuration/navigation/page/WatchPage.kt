/*
 * Describes a Watch navigation page as a kotlinx.serialization model: a list of video collections
 * plus the shared page fields it overrides from Page. When Page is decoded polymorphically, the
 * @SerialName value is the discriminator that selects this class. The @Contextual dates need a
 * Date serializer registered in the serializer module.
 */
package com.evtara.media.sdk.model.configuration.navigation.page

import com.evtara.media.sdk.model.configuration.RefreshPolicy
import com.evtara.media.sdk.model.configuration.advertisement.AdInfo
import com.evtara.media.sdk.model.configuration.advertisement.AdPlacement
import com.evtara.media.sdk.model.configuration.analytics.AnalyticsInfo
import com.evtara.media.sdk.model.configuration.icon.Icon
import com.evtara.media.sdk.model.configuration.watch.VideoCollection
import datetime.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only title and order have no default, so input missing either of them fails to decode.
 */
@Serializable
@SerialName("Watch")
data class WatchPage(
    val videoCollections: List<VideoCollection> = emptyList(),
    private val pagingType: String? = null,
    override val title: String,
    val order: Int,
    override val tabType: TabType = TabType.TITLE,
    override val tabColor: String? = null,
    override val icon: Icon? = null,
    override val sectionAdInfo: AdInfo.Section? = null,
    override val adInfo: AdInfo.Ad? = null,
    override val adPlacements: List<AdPlacement> = emptyList(),
    override val analyticsInfo: AnalyticsInfo? = null,
    @Contextual
    override val visibleDate: Date? = null,
    @Contextual
    override val hiddenDate: Date? = null,
    override val refreshPolicy: RefreshPolicy? = null,
    override val statusVisibility: List<String> = emptyList(),
) : Page() {
    override val pageType: String = "Watch"
    /**
     * Built with the same arguments for every instance created in code; 60 * 30 evaluates to 1800.
     */
    override val timedExpiration: RefreshPolicy.TimedExpiration = RefreshPolicy.TimedExpiration(60, 60 * 30)
}
