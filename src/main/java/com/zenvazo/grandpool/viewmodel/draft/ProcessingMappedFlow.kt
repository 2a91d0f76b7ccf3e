/*
 * Wraps a flow of data states and emits, for each state in order, true only when that state
 * reports an error, otherwise false.
 */
package com.zenvazo.grandpool.viewmodel.draft

import com.dralanor.trikot.datasources.DataState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProcessingMappedFlow(private val flow: Flow<DataState<*, *>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect {
            collector.emit(it.isError())
        }
    }
}
