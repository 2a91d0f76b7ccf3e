/*
 * Turns a group status flow into a Boolean flow by collecting the source through a new
 * JoinGroupCollector each time it is collected.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JoinGroupFlow(private val source: Flow<GPGroupStatus>) :
    Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) {
        source.collect(JoinGroupCollector(collector))
    }
}
