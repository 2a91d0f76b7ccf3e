/*
 * Maps each emitted set of selected bets to this team's bet for one key. A value bet is marked
 * selected when the set holds its bet data, and a blank bet passes through unchanged.
 */
package com.evtara.media.sdk.viewmodel.leagues.futures

import com.evtara.media.sdk.usecase.BettingFuturesViewData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetItem
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.FlowCollector

@Instrumented
internal class BetSelectionCollector<T>(
    private val collector: FlowCollector<BetItem>,
    private val team: BettingFuturesViewData.ItemViewData.Team,
    private val betKey: String,
) : FlowCollector<Set<*>> {
    override suspend fun emit(value: Set<*>) {
        // The lookup runs again on every emission, so a missing key yields Blank each time.
        val selectedBet = team.betMap[betKey] ?: BetItem.Blank
        return when (selectedBet) {
            is BetItem.Blank -> collector.emit(selectedBet)
            is BetItem.Value -> {
                collector.emit(selectedBet.copy(selected = value.contains(selectedBet.betData)))
            }
        }
    }
}
