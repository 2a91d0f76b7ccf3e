/*
 * Exposes a pooler DataState flow with the pending states removed. Each collect call collects the
 * source again through a new NotPendingDraftCollector wrapped around the caller's collector.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.model.Pooler
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
internal class NotPendingDraftFlow(private val source: Flow<DataState<Pooler, Throwable>>) :
    Flow<DataState<Pooler, Throwable>> {
    override suspend fun collect(collector: FlowCollector<DataState<Pooler, Throwable>>) {
        source.collect(NotPendingDraftCollector(collector))
    }
}
