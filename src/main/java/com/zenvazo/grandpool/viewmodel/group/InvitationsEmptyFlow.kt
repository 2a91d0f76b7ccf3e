package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupInvitationsViewData
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow transformer, which converts an input flow outputting [DataState]s of
 * [GPGroupInvitationsViewData] into a new flow, which outputs booleans
 * which represent the fact that the group's invitations are empty or not.
 */
internal class InvitationsEmptyFlow(
    private val upstream: Flow<DataState<GPGroupInvitationsViewData, Throwable>>
) : Flow<Boolean> {
    /**
     * One boolean per upstream state with no deduplication, so equal values can repeat. A state
     * without data counts as empty.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(InvitationsEmptyCollector(downstream = collector))
    }
}
