/*
 * Exposes performers view data as a flow of DataState values carrying either the data or a
 * Throwable.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.usecase.viewdata.PerformersViewData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface GPPoolerPerformerUseCase {
    val performersData: Flow<DataState<PerformersViewData, Throwable>>
}
