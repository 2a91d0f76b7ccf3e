package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.model.datacrunch.Player
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import kotlinx.serialization.Serializable

/**
 * One player's prop bet in a market: either a single betting line (bet betId), or a total with an
 * over and an under line, each its own bet in the same market.
 */
@Serializable
data class NextGenPlayerProp(
    val betId: Int,
    val marketId: String,
    val player: Player,
    val total: Double? = null,
    val bettingLine: String? = null,
    val overBettingLine: String? = null,
    val underBettingLine: String? = null,
    val overBetId: Int? = null,
    val underBetId: Int? = null,
) {
    fun betData() = BetData(marketId, betId)

    fun overBetData(): BetData? = overBetId?.let { BetData(marketId, it) }

    fun underBetData(): BetData? = underBetId?.let { BetData(marketId, it) }
}
