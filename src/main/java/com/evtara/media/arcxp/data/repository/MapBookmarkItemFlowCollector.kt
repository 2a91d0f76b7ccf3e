/*
 * Unwraps each data state to the item it carries, so downstream code sees plain nullable items.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import kotlinx.coroutines.flow.FlowCollector

internal class MapBookmarkItemFlowCollector<T>(
    private val collector: FlowCollector<ArcxpItemResponse?>
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The unchecked cast assumes every T is this DataState type. A state whose value() is
        // null, or whose wrapper holds null, is emitted as null rather than skipped.
        collector.emit(
            (value as DataState<FlowDataSourceExpiringValue<ArcxpItemResponse>, Throwable>)
                .value()?.value
        )
    }
}
