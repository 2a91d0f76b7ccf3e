/*
 * Forwards the opposite of every boolean it receives to the wrapped downstream collector.
 */
package com.zenvazo.grandpool.viewmodel.draft

import kotlinx.coroutines.flow.FlowCollector

class GPDraftNegatedCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        collector.emit(!value)
    }
}
