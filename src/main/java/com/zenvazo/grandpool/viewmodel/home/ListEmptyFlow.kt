/*
 * Turns a flow of lists into emptiness flags by collecting the source through a new
 * ListEmptyCollector each time.
 */
package com.zenvazo.grandpool.viewmodel.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListEmptyFlow(
    private val flow: Flow<List<*>>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        flow.collect(ListEmptyCollector(collector))
}
