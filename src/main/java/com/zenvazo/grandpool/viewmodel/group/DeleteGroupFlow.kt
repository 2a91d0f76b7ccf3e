/*
 * Exposes a Boolean flow derived from group statuses; each collect wraps the downstream collector
 * in a new DeleteGroupCollector and collects the source.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeleteGroupFlow(private val source: Flow<GPGroupStatus>) :
    Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) {
        source.collect(DeleteGroupCollector(collector))
    }
}
