/*
 * Models a widget configured only by a URL, serialized under the name "PreviousMatchups", that
 * always reports having pages and tabs.
 */
package com.evtara.media.sdk.model.configuration.navigation.page.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("PreviousMatchups")
data class PreviousMatchupsWidget(val url: String) : Widget() {
    @Transient
    override val hasPages: Boolean = true

    @Transient
    override val hasTabs: Boolean = true

    /**
     * Set in code, never decoded from input, and equal to the serial name.
     */
    @Transient
    override val type: String = TYPE_NAME

    companion object {
        const val TYPE_NAME = "PreviousMatchups"
    }
}
