/*
 * Contract for asking to join a group by id, reporting the outcome as a DataState.
 */
package com.zenvazo.grandpool.usecase

import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPRequestToJoinGroupUseCase {
    suspend fun requestToJoinGroup(groupId: Int): DataState<Unit, Throwable>
}
