/*
 * Maps each user betting update to the set of bets picked for one event; every collect call starts
 * a fresh upstream collection fed through the nested collector.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.model.widgets.UserBettingData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AdvancedBettingSelectedBetsFlow(val upstream: Flow<UserBettingData>, val navigationData: WidgetsNavigationData) :
    Flow<Set<BetData>> {
    override suspend fun collect(collector: FlowCollector<Set<BetData>>) {
        upstream.collect(AdvancedBettingSelectedBetsFlow.Collector(collector, navigationData))
    }

    class Collector(
        private val collector: FlowCollector<Set<BetData>>,
        private val navigationData: WidgetsNavigationData
    ) : FlowCollector<UserBettingData> {
        override suspend fun emit(value: UserBettingData) {
            // An event without a betting slip still emits an empty set instead of skipping, and
            // repeated equal sets are not filtered out.
            collector.emit(value.gameBettingSlips[navigationData.eventId]?.bets ?: emptySet())
        }
    }
}
