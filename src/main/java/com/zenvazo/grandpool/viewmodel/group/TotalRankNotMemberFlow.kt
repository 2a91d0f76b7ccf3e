package com.zenvazo.grandpool.viewmodel.group

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps group statuses to whether the user is not a member of the group. */
class TotalRankNotMemberFlow(
    private val flow: Flow<*>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect starts a fresh upstream collection and emits one Boolean per upstream
        // value.
        flow.collect(TotalRankNotMemberCollector(collector))
    }
}
