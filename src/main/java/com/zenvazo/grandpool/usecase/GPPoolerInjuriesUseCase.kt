/*
 * Declares a flow of injury view data lists reported through DataState with Throwable errors.
 */
package com.zenvazo.grandpool.usecase

import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface GPPoolerInjuriesUseCase {
    fun getInjuriesData(): Flow<DataState<List<GPInjuryViewData>, Throwable>>
}
