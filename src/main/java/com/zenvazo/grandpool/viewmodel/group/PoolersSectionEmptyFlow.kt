/*
 * Turns each list emitted upstream into true when it is empty, otherwise false, once per upstream
 * emission.
 */
package com.zenvazo.grandpool.viewmodel.group

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PoolersSectionEmptyFlow(private val upstream: Flow<List<*>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { collector.emit(it.isEmpty()) }
    }
}
