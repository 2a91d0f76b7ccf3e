/*
 * Sits between an upstream data-state flow and a downstream collector and drops pending states.
 */
package com.evtara.media.arcxp.data.repository

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.FlowCollector

internal class FilterBookmarkFlowCollector<T>(
    private val collector: FlowCollector<T>
): FlowCollector<T> {
    // Forwards only states that are no longer pending
    override suspend fun emit(value: T) {
        // T is unbounded, so this cast throws ClassCastException at runtime if a value is not a
        // DataState.
        with(value as DataState<*, *>) {
            if (!this.isPending(false)) {
                collector.emit(value)
            }
        }
    }
}
