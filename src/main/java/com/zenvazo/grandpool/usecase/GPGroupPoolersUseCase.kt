/*
 * Declares how a group's member list is loaded as pooler item view data.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.usecase.viewdata.GPPoolerItemViewData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface GPGroupPoolersUseCase {
    /**
     * refreshCache defaults to false, so callers that omit it get cached data.
     */
    fun getGroupPoolersData(groupId: Int, refreshCache: Boolean = false): Flow<DataState<List<GPPoolerItemViewData>, Throwable>>
}
