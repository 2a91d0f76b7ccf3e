package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of `RefreshCollectionItemsFilter`
 *
 * When a refresh is done, we do not want to emit the pending state.
 * However, we want to emit any error states.
 *
 * State flow: pending -> content -> pending -> error
 * Filtered state flow: content -> error
 */
class RefreshCollectionItemsFilterCollector(
        private val collector: FlowCollector<DataState<FlowDataSourceExpiringValue<List<ArcxpCollectionItem>>, Throwable>>
) : FlowCollector<DataState<FlowDataSourceExpiringValue<List<ArcxpCollectionItem>>, Throwable>> {

    override suspend fun emit(value: DataState<FlowDataSourceExpiringValue<List<ArcxpCollectionItem>>, Throwable>) {
        // Every pending state is dropped, including the first one, so the downstream sees nothing
        // until content or an error arrives. Other states pass through unchanged, in source order.
        if (!value.isPending()) {
            collector.emit(value)
        }
    }
}
