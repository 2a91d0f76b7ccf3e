package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that transforms a [GPGroupStatus] flow into a [Boolean] flow.
 * This will transform the status into whether the user is a member of the group.
 */
class JoinGroupMemberFlow(private val source: Flow<GPGroupStatus>) : Flow<Boolean> {
    /**
     * Each collect call collects the source again, and every source status yields exactly one
     * Boolean, with no filtering or deduplication.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(JoinGroupMemberCollector(collector))
    }
}
