/*
 * Serializable widget configuration with one url field, named Leaders in serialized form and given
 * a fixed type string.
 */
package com.evtara.media.sdk.model.configuration.navigation.page.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("Leaders")
@Suppress("ConstructorParameterNaming")
data class LeadersWidget(
    val url: String
): StatsTableWidget() {
    companion object {
        const val TYPE_NAME = "Leaders"
    }

    /**
     * Kept out of serialization and always set to TYPE_NAME when decoded.
     */
    @Transient
    override val type: String = TYPE_NAME
}
