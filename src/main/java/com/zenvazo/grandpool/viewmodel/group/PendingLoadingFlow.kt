package com.zenvazo.grandpool.viewmodel.group

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow transformer, which converts an input flow outputting
 * [DataState] instances into a new flow which outputs booleans
 * which represent the fact that the state is pending or not.
 */
internal class LoadingFlow(
    private val upstream: Flow<DataState<*, *>>
) : Flow<Boolean> {
    /**
     * Accepts states of any payload type and emits one boolean per state, repeats included.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(LoadingCollector(downstream = collector))
    }
}
