/*
 * Models a player-awards stats table widget that kotlinx.serialization decodes from entries tagged
 * "PlayerAwards" and carrying one url.
 */
package com.evtara.media.sdk.model.configuration.navigation.page.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("PlayerAwards")
data class PlayerAwardsWidget(
    val url: String
) : StatsTableWidget() {
    companion object {
        const val TYPE_NAME = "PlayerAwards"
    }

    /**
     * Left out of the serialized form; it always matches the SerialName tag.
     */
    @Transient
    override val type: String = TYPE_NAME

}
