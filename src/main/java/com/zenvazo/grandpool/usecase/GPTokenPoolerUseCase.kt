/*
 * Declares access to the pooler tied to the current token as a flow of data states, plus a
 * suspending call to clear that pooler's cache.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.model.Pooler
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface GPTokenPoolerUseCase {
    fun getTokenPooler(refreshCache: Boolean = false): Flow<DataState<Pooler, Throwable>>

    suspend fun clearPoolerCache()
}
