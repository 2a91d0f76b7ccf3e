/*
 * A serializable stats-table widget that holds only a URL.
 */
package com.evtara.media.sdk.model.configuration.navigation.page.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName(PlayerActivityReportWidget.TYPE_NAME)
data class PlayerActivityReportWidget(val url: String) : StatsTableWidget() {
    /**
     * Not encoded; reusing TYPE_NAME keeps this string equal to the serial name that identifies
     * the class.
     */
    @Transient
    override val type: String = TYPE_NAME

    companion object {
        const val TYPE_NAME = "PlayerActivityReport"
    }
}
