/*
 * Emits true for every number except those whose integer part is -1; for example, -1.5 truncates
 * to -1 and gives false.
 */
package com.zenvazo.grandpool.viewmodel.draft

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecialMappedFlow(private val flow: Flow<Number>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect {
            collector.emit(it.toInt() != -1)
        }
    }
}
