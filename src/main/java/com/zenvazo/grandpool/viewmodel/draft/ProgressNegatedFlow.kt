/*
 * Inverts each Boolean from the source flow, so true is emitted as false and false as true, in
 * order.
 */
package com.zenvazo.grandpool.viewmodel.draft

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProgressNegatedFlow(private val flow: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect {
            collector.emit(it.not())
        }
    }
}
