/*
 * Declares the serializable podium widget configuration, with the same URL-plus-type-name shape as
 * the player-stats widget.
 */
package com.evtara.media.sdk.model.configuration.navigation.page.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * @property url API endpoint to pull stats
 */
@Serializable
@SerialName(PodiumWidget.TYPE_NAME)
data class PodiumWidget(val url: String) : StatsTableWidget() {
    companion object {
        const val TYPE_NAME = "Podium"
    }

    /**
     * Excluded from serialization and always set from TYPE_NAME, so it matches the serial name.
     */
    @Transient
    override val type: String = TYPE_NAME
}
