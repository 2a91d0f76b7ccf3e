package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that transforms a [GPGroupViewData] flow into a [String] flow.
 * This will transform the group into the name of the group to display.
 */
class GroupNameFlow(private val source: Flow<GPGroupViewData>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // One name is emitted per source group, and source errors propagate out of this collect
        // call.
        source.collect(GroupNameCollector(collector))
    }
}
