/*
 * Wraps a list flow so that each collection routes every list through DividerAdEmptyCollector,
 * yielding emptiness flags.
 */
package com.zenvazo.grandpool.viewmodel.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DividerAdEmptyFlow(
    private val flow: Flow<List<*>>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        flow.collect(DividerAdEmptyCollector(collector))
}
