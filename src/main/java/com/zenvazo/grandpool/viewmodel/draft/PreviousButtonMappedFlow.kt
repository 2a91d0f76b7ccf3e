/*
 * Maps each number from the source flow to whether its integer part is positive, so 0.9 gives
 * false and 1.5 gives true.
 */
package com.zenvazo.grandpool.viewmodel.draft

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreviousButtonMappedFlow(private val flow: Flow<Number>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect {
            collector.emit(it.toInt() > 0)
        }
    }
}
