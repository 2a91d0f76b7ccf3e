/*
 * Forwards true downstream whenever the received list is empty, and false otherwise.
 */
package com.zenvazo.grandpool.viewmodel.home

import kotlinx.coroutines.flow.FlowCollector

class HotSectionCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        collector.emit(value.isEmpty())
    }
}
