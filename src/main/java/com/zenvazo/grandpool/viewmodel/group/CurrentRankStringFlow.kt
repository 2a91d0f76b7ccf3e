/*
 * Adapts a view-data flow into a String flow by collecting the source through a new
 * CurrentRankCollector on every collect call.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CurrentRankStringFlow(private val source: Flow<GPGroupViewData>) :
    Flow<String> {
    override suspend fun collect(
        collector: FlowCollector<String>
    ) {
        source.collect(CurrentRankCollector(collector))
    }
}
