/*
 * Reports, for each upstream invitations state, whether an invitation has already been sent to the
 * searched user.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupInvitationsViewData
import com.zenvazo.grandpool.usecase.viewdata.GPSearchResult
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchContentFlow(
    private val upstream: Flow<DataState<*, *>>,
    private val userSearchResult: GPSearchResult
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { state ->
            val result = state.value() as GPGroupInvitationsViewData?
            collector.emit(result?.invitationsSent?.contains(userSearchResult.id) ?: false)
        }
    }
}
