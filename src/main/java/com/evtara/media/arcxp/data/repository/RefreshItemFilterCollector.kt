package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of `RefreshItemFilter`
 *
 * When a refresh is done, we do not want to emit the pending state.
 * However, we want to emit any error states.
 *
 * State flow: pending -> content -> pending -> error
 * Filtered state flow: content -> error
 */
class RefreshItemFilterCollector(
        private val collector: FlowCollector<DataState<FlowDataSourceExpiringValue<ArcxpItemResponse>, Throwable>>
) : FlowCollector<DataState<FlowDataSourceExpiringValue<ArcxpItemResponse>, Throwable>> {

    override suspend fun emit(value: DataState<FlowDataSourceExpiringValue<ArcxpItemResponse>, Throwable>) {
        // All pending states are skipped, even the initial one. Content and error states are
        // forwarded as received, and this emit suspends until the downstream collector returns.
        if (!value.isPending()) {
            collector.emit(value)
        }
    }
}
