/*
 * Creates a group with a name and visibility, returning the group or failure as a data state.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.model.group.GPGroup
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPCreateGroupUseCase {
    suspend fun createGroup(
        name: String,
        isPublic: Boolean,
    ): DataState<GPGroup, Throwable>
}
