/*
 * Projects a group view data flow onto its status field, and the result can feed RankingFlow,
 * which maps that status to a Boolean.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupStatus
import com.zenvazo.grandpool.usecase.viewdata.GPGroupViewData
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class StatusFlow(private val source: Flow<GPGroupViewData>) : Flow<GPGroupStatus> {
    /**
     * The call delegates directly to source.collect, so collection suspends until source
     * completes.
     */
    override suspend fun collect(collector: FlowCollector<GPGroupStatus>) =
        source.collect(StatusCollector(collector))
}
