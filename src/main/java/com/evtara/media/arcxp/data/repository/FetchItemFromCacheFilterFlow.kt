/*
 * Filters a flow of data states holding expiring view items, letting only non-pending states
 * through unchanged and in order.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpViewItem
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FetchItemFromCacheFilterFlow(
    private val flow: Flow<DataState<FlowDataSourceExpiringValue<ArcxpViewItem>, Throwable>>
) : Flow<DataState<FlowDataSourceExpiringValue<ArcxpViewItem>, Throwable>> {

    override suspend fun collect(collector: FlowCollector<DataState<FlowDataSourceExpiringValue<ArcxpViewItem>, Throwable>>) {
        flow.collect { value ->
            if (!value.isPending()) {
                // Each emit suspends until the collector returns, so upstream values are not read
                // ahead of it.
                collector.emit(value)
            }
        }
    }
}
