/*
 * Adapts a downstream collector so each UserBettingData value is forwarded as the set of its
 * betIds, one set per incoming value.
 */
package com.evtara.media.sdk.viewmodel.leagues.futures

import com.evtara.media.sdk.model.widgets.UserBettingData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class BetIdSetCollector<T>(private val collector: FlowCollector<Set<BetData>>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        value as UserBettingData

        // Converting to a set drops duplicate bet entries before membership checks.
        collector.emit(value.betIds.toSet())
    }
}
