/*
 * Models a page whose serialized form is tagged with the serial name "Unknown". Only title is
 * required; every other field falls back to a default. The same constant names the class for
 * serialization and fills its type property, so the two cannot drift apart.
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
 * Page serialized under the type name [TYPE_NAME].
 */
@Serializable
@SerialName(UnknownPage.TYPE_NAME)
data class UnknownPage(
    override val title: String,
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
    override val statusVisibility: List<String> = emptyList()
) : Page() {
    companion object {
        const val TYPE_NAME = "Unknown"
    }

    /**
     * Transient keeps type out of the encoded fields, so it is never read from input and always
     * equals TYPE_NAME.
     */
    @Transient
    override val type: String = TYPE_NAME
}
