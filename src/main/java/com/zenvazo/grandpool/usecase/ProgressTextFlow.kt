/*
 * Exposes a progress flow as a flow of display strings by wrapping the caller's collector in a
 * ProgressTextCollector on every collect.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.usecase.viewdata.GPProgressViewData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
internal class ProgressTextFlow(private val source: Flow<GPProgressViewData?>) :
    Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(ProgressTextCollector(collector))
    }
}
