/*
 * Forwards the membersLabel string of each group view data value downstream, with one emit for
 * each upstream value.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupViewData
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class TotalRankCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<GPGroupViewData> {
    /**
     * Exceptions thrown by the downstream emit propagate back up into the source collection.
     */
    override suspend fun emit(value: GPGroupViewData) =
        collector.emit(value.membersLabel)
}
