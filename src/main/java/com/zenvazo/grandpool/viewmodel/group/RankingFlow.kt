/*
 * Derives a Boolean flow from a group status flow by collecting the source through
 * RankingCollector, so it is true while the status is NotMember.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupStatus
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class RankingFlow(private val source: Flow<GPGroupStatus>) : Flow<Boolean> {
    /**
     * Each collect starts its own collection of source.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect(RankingCollector(collector))
}
