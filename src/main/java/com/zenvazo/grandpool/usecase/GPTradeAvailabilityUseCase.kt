/*
 * Declares the contract for a trade availability stream wrapped in DataState with Throwable
 * errors, where refreshCache defaults to false.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.usecase.viewdata.GPTradeAvailability
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface GPTradeAvailabilityUseCase {
    fun getTradeAvailabilityStatus(refreshCache: Boolean = false): Flow<DataState<GPTradeAvailability, Throwable>>
}
