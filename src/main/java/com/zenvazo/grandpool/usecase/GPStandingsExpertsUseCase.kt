/*
 * Declares a stream of expert standings as pooler items wrapped in DataState.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.usecase.viewdata.GPPoolerItemViewData
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface GPStandingsExpertsUseCase {
    fun getStandingsExpertsData(): Flow<DataState<List<GPPoolerItemViewData>, Throwable>>
}
