/*
 * Holds one ranked player statistic; every field is nullable with a null default, so absent JSON
 * keys decode to null.
 */
package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.Player
import kotlinx.serialization.Serializable

@Serializable
data class NextGenPlayerStat(
    val player: Player? = null,
    val competitor: Competitor? = null,
    val value: String? = null,
    val rank: Int? = null,
    val tie: Boolean? = null
)
