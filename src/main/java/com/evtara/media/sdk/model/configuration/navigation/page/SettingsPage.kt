/*
 * Models a settings page that carries optional about, FAQ and contact links alongside the page
 * properties it overrides from Page. When a Page is serialized polymorphically,
 * kotlinx.serialization uses the "Settings" serial name to pick this class, while the type
 * property stays out of the encoded form.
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
 * Title is the only property without a default, so decoding input that lacks it fails with a
 * serialization error; every other field may be absent.
 */
@Serializable
@SerialName("Settings")
data class SettingsPage(
    val aboutUrl: String? = null,
    val faqUrl: String? = null,
    val contactUsUrl: String? = null,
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
        const val TYPE_NAME: String = "Settings"
    }

    /**
     * Not encoded or decoded, so it always holds TYPE_NAME, whatever the input contains.
     */
    @Transient
    override val type: String = TYPE_NAME
}
