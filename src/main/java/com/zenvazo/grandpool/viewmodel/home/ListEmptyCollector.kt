/*
 * Emits true downstream for each empty list received and false for each non-empty one.
 */
package com.zenvazo.grandpool.viewmodel.home

import kotlinx.coroutines.flow.FlowCollector

class ListEmptyCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) = collector.emit(value.isEmpty())
}
