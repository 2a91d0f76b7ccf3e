package com.zenvazo.grandpool.usecase

import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPInviteToJoinGroupUseCase {
    /**
     * The group's admin invites the pooler; the outcome comes back as a DataState holding Unit or a
     * Throwable.
     */
    suspend fun invite(poolerId: Int, groupId: Int): DataState<Unit, Throwable>
}
