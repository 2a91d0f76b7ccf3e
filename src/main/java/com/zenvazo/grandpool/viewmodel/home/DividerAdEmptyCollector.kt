/*
 * Maps each emitted list to whether it is empty and forwards that Boolean downstream.
 */
package com.zenvazo.grandpool.viewmodel.home

import kotlinx.coroutines.flow.FlowCollector

class DividerAdEmptyCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) =
        collector.emit(value.isEmpty())
}
