/*
 * Wraps a flow of selection sets so that collecting it yields BetItem values. Each collection
 * subscribes to the source through a new BetSelectionCollector bound to the same team and key.
 */
package com.evtara.media.sdk.viewmodel.leagues.futures

import com.evtara.media.sdk.usecase.BettingFuturesViewData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetItem
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
internal class BetSelectionFlow(
    private val source: Flow<Set<*>>,
    private val team: BettingFuturesViewData.ItemViewData.Team,
    private val betKey: String,
) : Flow<BetItem> {
    override suspend fun collect(collector: FlowCollector<BetItem>) {
        source.collect(BetSelectionCollector<BetItem>(collector, team, betKey))
    }
}
