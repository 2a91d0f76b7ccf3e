/*
 * Maps each upstream data state to the ids of the pooler items it currently holds.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPPoolerItemViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RemoteSearchIdsFlow(private val upstream: Flow<DataState<*, *>>) : Flow<List<Int>> {
    override suspend fun collect(collector: FlowCollector<List<Int>>) {
        upstream.collect { state ->
            @Suppress("UNCHECKED_CAST")
            collector.emit((state.value() as List<GPPoolerItemViewData>?)?.map { it.id } ?: emptyList())
        }
    }
}
