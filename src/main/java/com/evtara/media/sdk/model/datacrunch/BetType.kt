/*
 * Lists bet kinds, each tied to a string key through EnumWithCustomKey, and maps them onto
 * bet-slip odd types.
 */
package com.evtara.media.sdk.model.datacrunch

import com.evtara.media.sdk.serialization.EnumWithCustomKey
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipOddType
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal enum class BetType(override val customKey: String) : EnumWithCustomKey<String> {
    TOTAL("Total"),
    MONEYLINE("Moneyline"),
    SPREAD("Spread"),
    TOP_10("Top 10"),
    TOP_20("Top 20"),
    TO_WIN("To win"),
    UNKNOWN("Unknown");
}

/**
 * Only TOTAL and SPREAD have a bet-slip odd type; every other kind, UNKNOWN included, yields null,
 * so callers must handle a null result.
 */
internal fun BetType.toOddType() = when (this) {
    BetType.TOTAL -> BetSlipOddType.TOTAL
    BetType.SPREAD -> BetSlipOddType.SPREAD
    BetType.MONEYLINE,
    BetType.TOP_10,
    BetType.TOP_20,
    BetType.TO_WIN,
    BetType.UNKNOWN -> null
}
