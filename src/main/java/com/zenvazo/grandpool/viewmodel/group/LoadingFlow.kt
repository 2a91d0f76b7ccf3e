/*
 * Exposes a source of group data states as a Boolean loading flow, collecting the source through a
 * new LoadingCollector on every collect call.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupViewData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class LoadingFlow(private val source: Flow<DataState<GPGroupViewData, Throwable>>) : Flow<Boolean> {
    /**
     * Each collector starts its own collection of source rather than sharing one.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect(LoadingCollector(collector))
}
