/*
 * Models a StatsTableWidget subtype configured only by a URL and serialized under the name
 * "PreviousWinners".
 */
package com.evtara.media.sdk.model.configuration.navigation.page.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("PreviousWinners")
data class PreviousWinnersWidget(val url: String) : StatsTableWidget() {
    /**
     * Fixed in code rather than decoded, and matches the serial name.
     */
    @Transient
    override val type: String = TYPE_NAME

    companion object {
        const val TYPE_NAME = "PreviousWinners"
    }
}
