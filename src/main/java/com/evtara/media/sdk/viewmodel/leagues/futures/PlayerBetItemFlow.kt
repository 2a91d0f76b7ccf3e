/*
 * Derives one player's bet item from a flow of the user's bet sets. Collecting it collects the
 * source through a PlayerBetItemFlowCollector bound to the fixed player, so each incoming set
 * emits one BetItem.
 */
package com.evtara.media.sdk.viewmodel.leagues.futures

import com.evtara.media.sdk.usecase.BettingFuturesViewData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetItem
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class PlayerBetItemFlow(private val source: Flow<Set<BetData>>,
                        private val player: BettingFuturesViewData.ItemViewData.Player)
    : Flow<BetItem> {

    override suspend fun collect(collector: FlowCollector<BetItem>) =
        source.collect(PlayerBetItemFlowCollector(collector, player))
}
