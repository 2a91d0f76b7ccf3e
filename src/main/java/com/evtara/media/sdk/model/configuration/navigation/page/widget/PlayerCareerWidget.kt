/*
 * Models a player-career stats table widget that kotlinx.serialization decodes from entries tagged
 * "PlayerCareer" and holding one url.
 */
package com.evtara.media.sdk.model.configuration.navigation.page.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("PlayerCareer")
data class PlayerCareerWidget(
    val url: String
) : StatsTableWidget() {
    companion object {
        const val TYPE_NAME = "PlayerCareer"
    }

    /**
     * Transient, so on decoding this value comes from TYPE_NAME and is never read from the input.
     */
    @Transient
    override val type: String = TYPE_NAME

}
