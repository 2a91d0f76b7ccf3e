/*
 * Declares a flow of person data wrapped in DataState, with Throwable as the error type.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.model.GPPersonData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface GPPersonUseCase {

    fun getPersonViewData(): Flow<DataState<GPPersonData, Throwable>>
}
