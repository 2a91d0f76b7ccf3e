/*
 * Declares how pooler view data is loaded for the home tab.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.usecase.viewdata.GPPoolerViewData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface GPHomeTabUseCase {

    /**
     * Loads view data for the logged-in pooler.
     */
    fun getPoolerViewData(): Flow<DataState<GPPoolerViewData, Throwable>>

    /**
     * Loads view data for the pooler with the given id.
     */
    fun getPoolerViewData(poolerId: Int): Flow<DataState<GPPoolerViewData, Throwable>>
}
