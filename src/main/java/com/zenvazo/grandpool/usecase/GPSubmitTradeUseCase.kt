/*
 * Declares a suspending trade submission for a category and performer that returns a single data
 * state holding the pooler's roster update.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.model.GPPoolerRosterUpdate
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPSubmitTradeUseCase {
    suspend fun submitTrade(categoryId: Int, performerId: Int): DataState<GPPoolerRosterUpdate, Throwable>
}
