package com.zenvazo.grandpool.usecase

import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPLeaveGroupUseCase {
    /**
     * The signed-in pooler leaves the group; the outcome comes back as a DataState holding Unit or a
     * Throwable.
     */
    suspend fun leaveGroup(groupId: Int): DataState<Unit, Throwable>
}
