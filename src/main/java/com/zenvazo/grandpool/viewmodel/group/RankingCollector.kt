/*
 * Maps each group status to a Boolean for the downstream collector.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupStatus
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class RankingCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<GPGroupStatus> {
    /**
     * Only the NotMember status yields true, and every other status yields false.
     */
    override suspend fun emit(value: GPGroupStatus) =
        collector.emit(value is GPGroupStatus.NotMember)
}
