package com.evtara.media.sdk.viewmodel.betting.betslippage.content

/**
 * How an odd of a bet slip entry reads: points spread or total, then the American and decimal
 * prices.
 */
enum class BetSlipOddType {
    SPREAD,
    TOTAL,
    AMERICAN,
    DECIMAL,
}
