/*
 * Declares how injured players are loaded as view data.
 */
package com.zenvazo.grandpool.usecase

import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface GPInjuriesUseCase {
    /**
     * Emits a list of injury view data wrapped in DataState.
     */
    fun getInjuredPlayersData(): Flow<DataState<List<GPInjuryViewData>, Throwable>>
}
