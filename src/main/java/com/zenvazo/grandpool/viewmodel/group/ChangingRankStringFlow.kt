/*
 * Presents a flow of group view data as a flow of rank-change strings; each collect call collects
 * the upstream through ChangingRankStringCollector.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChangingRankStringFlow(val upstream: Flow<GPGroupViewData>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ChangingRankStringCollector(collector))
    }
}
