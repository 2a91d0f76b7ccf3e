/*
 * Describes the configuration of a transactions page that kotlinx.serialization builds from
 * structured data. The class's serial name comes from TYPE_NAME, and polymorphic decoding of Page
 * uses that name to pick this subclass. Only url and title lack defaults, so input must supply
 * both while the remaining display, ad and analytics fields may be omitted.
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
 * Page configuration of type "Transactions".
 *
 * @property type The fixed type identifier for this page; not serialized.
 * @property url The endpoint the page content is loaded from.
 */
@Serializable
@SerialName(TransactionsPage.TYPE_NAME)
data class TransactionsPage(
    @SerialName("url")
    val url: String,

    @SerialName("teamCompetitorId")
    val teamCompetitorId: Int? = null,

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
    override val statusVisibility: List<String> = emptyList(),
) : Page() {

    /**
     * Transient keeps type out of the encoded form, and decoding always sets it to TYPE_NAME, so
     * it cannot disagree with the serial name.
     */
    @Transient
    override val type: String = TYPE_NAME

    companion object {
        /**
         * Must stay a compile-time constant because the class-level SerialName annotation reads
         * it; changing the text changes the type name that input data must carry.
         */
        const val TYPE_NAME = "Transactions"
    }
}
