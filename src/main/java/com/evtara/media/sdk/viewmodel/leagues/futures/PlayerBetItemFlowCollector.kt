/*
 * Maps each incoming set of user bets to the player's bet item, recomputing its selected flag from
 * whether the set contains it.
 */
package com.evtara.media.sdk.viewmodel.leagues.futures

import com.evtara.media.sdk.usecase.BettingFuturesViewData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetItem
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class PlayerBetItemFlowCollector<T>(private val collector: FlowCollector<BetItem>,
                                    private val player: BettingFuturesViewData.ItemViewData.Player)
    : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // For example, a set holding this player's betData gives a Value item with selected true,
        // and an empty set gives selected false. A Blank item passes through unchanged.
        value as Set<BetData>

        // Marks the player's bet as selected when it is among the user's bets
        collector.emit(
            when (val item = player.betItem) {
                is BetItem.Blank -> player.betItem
                is BetItem.Value -> item.copy(selected = value.contains(item.betData))
            }
        )
    }
}
