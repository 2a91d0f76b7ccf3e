/*
 * Models a betting widget read from configuration by kotlinx.serialization under the serial name
 * "Betting", with a URL, optional header-bearing tabs and a call-to-action URL.
 */
package com.evtara.media.sdk.model.configuration.navigation.page.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("Betting")
data class BettingWidget(
    val url: String,
    val tabs: List<Tab> = emptyList(),
    val callToActionUrl: String = ""
) : Widget() {

    /**
     * Transient keeps this out of the serialized form, and it is true even when tabs is empty.
     */
    @Transient
    override val hasTabs = true

    @Serializable
    data class Tab (
        val key: String,
        val title: String,
        val header : Header,
    ) : java.io.Serializable

    /**
     * This is never read from input, so it always equals TYPE_NAME.
     */
    @Transient
    override val type: String = TYPE_NAME

    companion object {
        const val TYPE_NAME = "Betting"
        const val SPREAD_TAB_KEY = "spread"
        const val MONEY_LINES_TAB_KEY = "money"
        const val OVER_UNDER_KEY = "ou"
    }
}
