/*
 * Declares a source of expert data for an optional id, delivered as a flow of DataState values.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.model.GPExpert
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface GPExpertUseCase {
    fun getExpert(id: Int?): Flow<DataState<GPExpert, Throwable>>
}
