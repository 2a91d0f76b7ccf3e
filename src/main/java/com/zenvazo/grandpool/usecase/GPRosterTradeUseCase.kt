/*
 * Contract that streams roster trade card view data for a category and performer, wrapping results
 * or errors in DataState.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.usecase.viewdata.GPRosterTradeViewData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface GPRosterTradeUseCase {
    fun getCardViewData(
        categoryId: Int,
        performerId: Int
    ): Flow<DataState<GPRosterTradeViewData, Throwable>>
}
