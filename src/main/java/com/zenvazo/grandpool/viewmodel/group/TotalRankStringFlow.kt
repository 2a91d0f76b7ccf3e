package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps the upstream values to text through its collector. */
class TotalRankStringFlow(
    private val flow: Flow<GPGroupViewData>
) : Flow<String> {
    /**
     * Each collection re-collects the upstream flow, so nothing is shared between collectors.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(TotalRankCollector(collector))
    }
}
