/*
 * Serializable widget configuration with one url field, named MatchUps in serialized form and
 * given a fixed type string.
 */
package com.evtara.media.sdk.model.configuration.navigation.page.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("MatchUps")
@Suppress("ConstructorParameterNaming")
data class MatchUpsWidget(
    val url: String
): Widget() {
    companion object {
        const val TYPE_NAME = "MatchUps"
    }

    /**
     * Kept out of serialization and always set to TYPE_NAME, which matches the SerialName.
     */
    @Transient
    override val type: String = TYPE_NAME
}
