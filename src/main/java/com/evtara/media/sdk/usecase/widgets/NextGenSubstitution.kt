/*
 * Deserializes a substitution and maps it onto SoccerPlay, treating playerDetails rather than the
 * replaced player as the play's player.
 */
package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.datacrunch.Player
import kotlinx.serialization.Serializable

@Serializable
data class NextGenSubstitution(
    val period: Int? = null,
    val playerDetails: Player? = null,
    val replacedPlayerDetails: Player? = null,
    override val time: String? = null,
) : SoccerPlay {
    override val competitorId: Int?
        get() = playerDetails?.competitorId ?: replacedPlayerDetails?.competitorId

    override val formattedTime: String?
        get() = time

    override val half: Int?
        get() = period

    override val player: Player?
        get() = playerDetails
}
