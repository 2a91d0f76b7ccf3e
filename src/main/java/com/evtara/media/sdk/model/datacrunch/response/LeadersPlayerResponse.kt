package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.Player
import kotlinx.serialization.Serializable

/**
 * One player among a stat's DataCrunch leaders: the player, the team, the stat value and the rank.
 */
@Serializable
data class LeadersPlayerResponse(
    val player: Player? = null,
    val competitor: Competitor? = null,
    val value: String? = null,
    val rank: Int? = null,
)
