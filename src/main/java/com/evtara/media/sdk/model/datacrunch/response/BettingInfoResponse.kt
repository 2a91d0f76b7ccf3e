package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.model.datacrunch.Competitor
import kotlinx.serialization.Serializable

/**
 * An event's betting lines as DataCrunch sends them: its home and away competitors, and the money
 * line, over/under and spread, each as snapshots by moment ("OPENING", "CURRENT" is the latest,
 * "LIVE" while the game is played).
 */
@Serializable
data class BettingInfoResponse(
    val homeCompetitor: Competitor,
    val awayCompetitor: Competitor,
    val bettingMoneyLines: BettingMoneyLines? = null,
    val bettingOverUnder: BettingOverUnder? = null,
    val bettingSpread: BettingSpread? = null,
    /** The event's status as the odds feed names it (pre-game, live, ...). */
    val eventStatus: String? = null,
) {
    @Serializable
    data class BettingMoneyLines(val moneyLine: Map<String, BettingMoneyLineSnapshot>? = null)

    @Serializable
    data class BettingMoneyLineSnapshot(
        val homeMoney: Float? = null,
        val awayMoney: Float? = null,
        val favoriteMoney: Float? = null,
        val underdogMoney: Float? = null,
    )

    @Serializable
    data class BettingOverUnder(val overUnder: Map<String, BettingOverUnderSnapshot>? = null)

    @Serializable
    data class BettingOverUnderSnapshot(val total: Float)

    @Serializable
    data class BettingSpread(val spread: Map<String, BettingSpreadSnapshot>? = null)

    @Serializable
    data class BettingSpreadSnapshot(
        val favoriteCompetitorId: Int? = null,
        val favoritePoints: Float? = null,
        val favoriteMoney: Float? = null,
        val underdogMoney: Float? = null,
    )
}
