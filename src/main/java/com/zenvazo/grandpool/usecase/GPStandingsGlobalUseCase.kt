/*
 * Declares the contract for loading one page of global standings, from a given offset, as a flow
 * of data states holding paginated pooler items.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.usecase.viewdata.GPPaginatedViewData
import com.zenvazo.grandpool.usecase.viewdata.GPPoolerItemViewData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface GPStandingsGlobalUseCase {
    fun getGlobalStandings(offset: Int): Flow<DataState<GPPaginatedViewData<GPPoolerItemViewData>, Throwable>>
}
