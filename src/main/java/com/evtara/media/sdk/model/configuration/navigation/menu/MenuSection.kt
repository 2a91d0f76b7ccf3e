/*
 * Holds one navigation menu section decoded by kotlinx.serialization: its type, title, pages and
 * optional icon, analytics, ad and date-visibility data. Derived properties supply an analytics
 * label and two lookup keys.
 */
package com.evtara.media.sdk.model.configuration.navigation.menu

import com.evtara.media.sdk.model.configuration.advertisement.AdInfo
import com.evtara.media.sdk.model.configuration.analytics.AnalyticsInfo
import com.evtara.media.sdk.model.configuration.icon.ConfigImage
import com.evtara.media.sdk.model.configuration.navigation.DateDependentVisibility
import com.evtara.media.sdk.model.configuration.navigation.page.Page
import kotlinx.serialization.Serializable

@Serializable
data class MenuSection(
    val type: String,
    val title: String,
    val pages: List<Page>,
    val icon: ConfigImage? = null,
    val analyticsInfo: AnalyticsInfo? = null,
    val adInfo: AdInfo.Section? = null,
    override val visibleDate: String? = null,
    override val hiddenDate: String? = null,
    val theme: MenuSectionTheme = MenuSectionTheme.LIGHT,
    val position: String? = null,
) : java.io.Serializable, DateDependentVisibility {

    /**
     * Falls back to the title when analyticsInfo is null or its tag is null.
     */
    val analyticsTitle: String
        get() = analyticsInfo?.tag ?: title

    /**
     * Built from the data-class hashCode, so it changes when any constructor property changes, and
     * equal sections share one key.
     */
    val key: String
        get() = "${hashCode()}"

    /**
     * Type "Home" and title "Start" give "Home-Start". This key depends only on these two fields.
     */
    val settingsKey: String
        get() = "$type-$title"

    /**
     * The comparison ignores case, so "TV" matches TYPE_TV "tv".
     */
    fun isOfType(otherType: String) = type.equals(otherType, true)

    companion object {
        const val TYPE_HOME = "Home"
        const val TYPE_SEARCH = "Search"
        const val TYPE_TV = "tv"
        const val TYPE_SPORTS = "Sports"
        const val TYPE_CHROMECAST = "Chromecast"
        const val TYPE_SETTINGS = "Settings"
        const val TYPE_GRAND_POOL = "GrandPool"

        const val POSITION_LEADING = "leading"
    }
}
