/*
 * Declares merging a caller-supplied pooler flow with pool data into a roster aggregation flow,
 * reported through DataState with Throwable errors.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.model.Pooler
import com.zenvazo.grandpool.usecase.viewdata.GPPoolerAggregation
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface GPPoolerAggregatorUseCase {

    fun aggregateRoster(poolerFlow: Flow<DataState<Pooler, Throwable>>): Flow<DataState<GPPoolerAggregation, Throwable>>
}
