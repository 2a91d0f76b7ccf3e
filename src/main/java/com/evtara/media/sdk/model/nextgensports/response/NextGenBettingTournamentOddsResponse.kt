package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.model.nextgensports.EventStatus
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A tournament's odds by player: to win, top 10 and top 20, each a bet of a market. The event's
 * status (matched case-insensitively to an EventStatus key) tells whether betting has closed.
 */
@Serializable
data class NextGenBettingTournamentOddsResponse(
    val eventStatus: String? = null,
    val oddsLineType: String? = null,
    val playerOdds: List<PlayerOdds> = emptyList(),
) {
    @Transient
    val status: EventStatus? = eventStatus?.let { raw -> EventStatus.entries.find { it.keys.any { key -> key.equals(raw, true) } } }

    @Serializable
    data class PlayerOdds(
        val seoIdentifier: String,
        val displayName: String,
        val toWin: Odds? = null,
        val top10: Odds? = null,
        val top20: Odds? = null,
    ) {
        /** The table's bet columns, in order. */
        enum class BetType(private val odds: (PlayerOdds) -> Odds?) {
            TO_WIN({ it.toWin }),
            TOP_10({ it.top10 }),
            TOP_20({ it.top20 });

            /** The player's odds for this bet as shown, or null when there is none. */
            fun getLocalized(player: PlayerOdds): String? = odds(player)?.odds

            fun getBetData(player: PlayerOdds): BetData? = odds(player)?.let { BetData(it.marketId, it.betId) }
        }
    }

    @Serializable
    data class Odds(
        val marketId: String,
        val betId: Int,
        val odds: String? = null,
    )
}
