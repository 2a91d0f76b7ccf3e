package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that transforms a [GPGroupStatus] flow into a [Boolean] flow.
 * This will transform the status into an 'isAdmin' flag; non-members map to true.
 */
class LeaveGroupAdminFlow(private val source: Flow<GPGroupStatus>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call collects the source again; errors and completion from the source pass
        // straight through to the caller.
        source.collect(LeaveGroupAdminCollector(collector))
    }
}
