/*
 * Contract for removing a pooler from a group, reporting the outcome as a DataState.
 */
package com.zenvazo.grandpool.usecase

import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPRemovePoolerFromGroupUseCase {
    suspend fun removePoolerFromGroup(poolerId: Int, groupId: Int): DataState<Unit, Throwable>
}
