/*
 * Reduces each received list to whether it is empty: an empty list emits true, any other list
 * emits false.
 */
package com.zenvazo.grandpool.viewmodel.home

import kotlinx.coroutines.flow.FlowCollector

internal class InjuriesSectionCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<List<*>> {

    override suspend fun emit(value: List<*>) {
        collector.emit(value.isEmpty())
    }
}
