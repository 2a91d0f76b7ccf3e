/*
 * Declares the serializable player-stats widget configuration, holding a stats URL and registered
 * under a serial name taken from its own companion constant.
 */
package com.evtara.media.sdk.model.configuration.navigation.page.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * @property url API endpoint to pull stats
 */
@Serializable
@SerialName(PlayerStatsWidget.TYPE_NAME)
data class PlayerStatsWidget(val url: String) : StatsTableWidget() {
    companion object {
        const val TYPE_NAME = "PlayerStats"
    }

    /**
     * Transient keeps type out of encoded data, so decoding relies on the serial name to select
     * this subclass.
     */
    @Transient
    override val type: String = TYPE_NAME
}
