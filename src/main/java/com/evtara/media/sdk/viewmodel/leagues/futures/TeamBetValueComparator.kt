/*
 * Orders futures teams by the first field of their bet value parsed as an integer, leaving the
 * ordering itself to the given comparator.
 */
package com.evtara.media.sdk.viewmodel.leagues.futures

import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetItem
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class TeamBetValueComparator<T>(private val comparator: Comparator<in Int?>) : Comparator<FuturesItemContent.FuturesItem.Team> {
    override fun compare(
        a: FuturesItemContent.FuturesItem.Team,
        b: FuturesItemContent.FuturesItem.Team,
    ): Int {
        // Blank bets and non-numeric text both become null, so the wrapped comparator must accept
        // null.
        return comparator.compare(
            (a.betItem.value as? BetItem.Value)?.first?.toIntOrNull(),
            (b.betItem.value as? BetItem.Value)?.first?.toIntOrNull()
        )
    }
}
