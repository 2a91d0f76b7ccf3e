/*
 * Contract for a flow of group view data by id; refreshCache defaults to false unless the caller
 * asks otherwise.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.usecase.viewdata.GPGroupViewData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface GPGroupDataUseCase {
    fun getGroupData(groupId: Int, refreshCache: Boolean = false): Flow<DataState<GPGroupViewData, Throwable>>
}
