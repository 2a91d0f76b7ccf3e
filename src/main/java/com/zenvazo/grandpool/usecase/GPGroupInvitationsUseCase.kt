/*
 * Contract for the invitations view data of a group id, delivered as a flow that may emit several
 * data states.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.usecase.viewdata.GPGroupInvitationsViewData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface GPGroupInvitationsUseCase {
    fun getPoolerInvitations(groupId: Int): Flow<DataState<GPGroupInvitationsViewData, Throwable>>
}
