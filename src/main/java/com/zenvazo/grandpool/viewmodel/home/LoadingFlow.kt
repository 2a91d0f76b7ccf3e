/*
 * Turns a flow of DataState values into a Boolean flow. Each collect subscribes to the source, and
 * LoadingCollector emits one pending flag per state.
 */
package com.zenvazo.grandpool.viewmodel.home

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingFlow(
    private val source: Flow<DataState<*, *>>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(
            LoadingCollector(collector)
        )
    }
}
