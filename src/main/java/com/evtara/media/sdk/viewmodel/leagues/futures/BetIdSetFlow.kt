/*
 * Presents a UserBettingData flow as a flow of bet sets. Collecting it collects the source through
 * a BetIdSetCollector, so nothing runs until collection starts and each source value yields one
 * set.
 */
package com.evtara.media.sdk.viewmodel.leagues.futures

import com.evtara.media.sdk.model.widgets.UserBettingData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class BetIdSetFlow(private val source: Flow<UserBettingData>) : Flow<Set<BetData>> {

    override suspend fun collect(collector: FlowCollector<Set<BetData>>) =
        source.collect(BetIdSetCollector(collector))
}
