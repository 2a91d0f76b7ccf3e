package com.evtara.media.sdk.model.nextgensports.response

import kotlinx.serialization.Serializable

/**
 * A player award's futures: the award's labels by future type, and per player the bet with its
 * opening and current moneyline.
 */
@Serializable
data class BettingPlayerFuturesResponse(
    val labels: Map<String, String>? = null,
    val playerAwards: List<PlayerAward> = emptyList(),
) {
    @Serializable
    data class PlayerAward(
        val marketId: String,
        val betId: Int,
        val player: PlayerInfo? = null,
        val bettingLines: BettingLines = BettingLines(),
    )

    @Serializable
    data class PlayerInfo(
        val playerId: Int? = null,
        val seoIdentifier: String? = null,
        val displayName: String? = null,
        val competitorId: Int? = null,
        val teamSeoIdentifier: String? = null,
    )

    @Serializable
    data class BettingLines(
        val opening: Line? = null,
        val current: Line? = null,
    ) {
        @Serializable
        data class Line(
            val moneyline: String? = null,
        )
    }
}
