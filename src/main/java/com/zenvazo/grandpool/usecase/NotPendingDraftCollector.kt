/*
 * Wraps a downstream collector and forwards only the states whose isPending() is false. Loading
 * states never reach that collector, while every other state passes through unchanged and in
 * order.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.model.Pooler
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
internal class NotPendingDraftCollector(
    private val collector: FlowCollector<DataState<Pooler, Throwable>>
) : FlowCollector<DataState<Pooler, Throwable>> {
    override suspend fun emit(value: DataState<Pooler, Throwable>) {
        if (!value.isPending()) {
            collector.emit(value)
        }
    }
}
