package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A game's betting lines: its two teams (top and bottom as shown) and, per line kind, one snapshot
 * of the market by tab key (opening, current, live...). Each side of a market is a bet of that
 * market; a settled market names its result (by the Result name, case-insensitively).
 */
@Serializable
data class NextGenBettingInfoResponse(
    val eventStatus: String? = null,
    val topCompetitorId: Int = 0,
    val topCompetitorName: String = "",
    val topCompetitorSeoId: String = "",
    val topCompetitorShortName: String = "",
    val topCompetitorLocation: String = "",
    val bottomCompetitorId: Int = 0,
    val bottomCompetitorName: String = "",
    val bottomCompetitorSeoId: String = "",
    val bottomCompetitorShortName: String = "",
    val bottomCompetitorLocation: String = "",
    val bettingMoneyLines: MoneyLines? = null,
    val bettingSpread: Spread? = null,
    val bettingOverUnder: OverUnder? = null,
) {
    enum class Result {
        TOP_WIN, BOTTOM_WIN, DRAW, OVER_WIN, UNDER_WIN, PUSH;

        companion object {
            fun from(raw: String?): Result? = entries.firstOrNull { it.name.equals(raw, ignoreCase = true) }
        }
    }

    @Serializable
    data class MoneyLines(
        val moneyLine: Map<String, Snapshot>? = null,
    ) {
        @Serializable
        data class Snapshot(
            val moneyLineMarketId: String? = null,
            val topMoney: String? = null,
            val bottomMoney: String? = null,
            val drawMoney: String? = null,
            val topMoneyBetId: Long? = null,
            val bottomMoneyBetId: Long? = null,
            val drawMoneyBetId: Long? = null,
            @SerialName("betResult")
            private val rawBetResult: String? = null,
        ) {
            @Transient
            val betResult = Result.from(rawBetResult)

            /** The top or bottom team's bet, when the market and that bet are known. */
            fun betId(isTop: Boolean): BetData? = betData(moneyLineMarketId, if (isTop) topMoneyBetId else bottomMoneyBetId)
        }
    }

    @Serializable
    data class Spread(
        val favouriteCompetitorId: Int? = null,
        val spread: Map<String, Snapshot>? = null,
    ) {
        /** Sides are the favourite and the underdog, not top and bottom. */
        @Serializable
        data class Snapshot(
            val spreadMarketId: String? = null,
            val favouriteCompetitorId: Int? = null,
            val favouritePoints: String? = null,
            val underdogPoints: String? = null,
            val favouriteMoney: String? = null,
            val underdogMoney: String? = null,
            val favouriteMoneyBetId: Long? = null,
            val underdogMoneyBetId: Long? = null,
            val drawMoneyBetId: Long? = null,
            @SerialName("betResult")
            private val rawBetResult: String? = null,
        ) {
            @Transient
            val betResult = Result.from(rawBetResult)

            fun points(isFavourite: Boolean): String? = if (isFavourite) favouritePoints else underdogPoints

            fun money(isFavourite: Boolean): String? = if (isFavourite) favouriteMoney else underdogMoney

            fun competitorBetId(isFavourite: Boolean): BetData? =
                betData(spreadMarketId, if (isFavourite) favouriteMoneyBetId else underdogMoneyBetId)
        }
    }

    @Serializable
    data class OverUnder(
        val overUnder: Map<String, Snapshot>? = null,
    ) {
        @Serializable
        data class Snapshot(
            val overUnderMarketId: String? = null,
            val total: String? = null,
            val overMoney: String? = null,
            val underMoney: String? = null,
            val overMoneyBetId: Long? = null,
            val underMoneyBetId: Long? = null,
            @SerialName("betResult")
            private val rawBetResult: String? = null,
        ) {
            @Transient
            val betResult = Result.from(rawBetResult)

            /** The over (shown on the top row) or the under bet. */
            fun betId(isOver: Boolean): BetData? = betData(overUnderMarketId, if (isOver) overMoneyBetId else underMoneyBetId)
        }
    }
}

private fun betData(marketId: String?, betId: Long?): BetData? =
    if (marketId != null && betId != null) BetData(marketId, betId.toInt()) else null
