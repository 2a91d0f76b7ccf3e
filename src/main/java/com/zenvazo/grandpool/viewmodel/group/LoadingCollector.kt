/*
 * Turns each group data state into a loading flag and passes it downstream, with one emit for each
 * upstream value.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupViewData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class LoadingCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<DataState<GPGroupViewData, Throwable>> {
    /**
     * True when the state holds no data or is an error, so an error state that still carries data
     * also yields true.
     */
    override suspend fun emit(value: DataState<GPGroupViewData, Throwable>) =
        collector.emit((value.hasData().not()) || value.isError())
}
