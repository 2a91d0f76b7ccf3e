/*
 * Maps every received DataState to the Boolean returned by its isPending call with false passed
 * in, emitting one value per state.
 */
package com.zenvazo.grandpool.viewmodel.home

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<DataState<*, *>> {

    override suspend fun emit(value: DataState<*, *>) {
        collector.emit(value.isPending(false))
    }
}
