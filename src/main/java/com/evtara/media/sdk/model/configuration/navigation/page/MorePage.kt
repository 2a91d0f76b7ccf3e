/*
 * Holds the deserialized configuration of a "more" page as a Page subclass. Every constructor
 * property has a default, so input that omits a field still decodes. The type name and default
 * refresh policy are fixed in code, not read from input.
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
 * Class that represents a more page.
 */
@Serializable
@SerialName(MorePage.TYPE_NAME)
@Instrumented
data class MorePage(

    override val title: String = "",

    override val tabType: TabType = TabType.TITLE,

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
        const val TYPE_NAME = "MorePage"
    }

    /**
     * Transient, so type is never written to or read from serialized data and always equals
     * TYPE_NAME.
     */
    @Transient
    override val type: String = TYPE_NAME

    /**
     * Also transient, so every instance gets this same fixed policy whatever the input holds.
     */
    @Transient
    override val defaultRefreshPolicy: RefreshPolicy.TimedExpiration = RefreshPolicy.TimedExpiration(60, 1800)
}
