/*
 * Maps each received data state to the boolean returned by isPending, called with false, and emits
 * it downstream.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<DataState<*, *>> {
    override suspend fun emit(value: DataState<*, *>) {
        downstream.emit(
            value.isPending(false)
        )
    }
}
