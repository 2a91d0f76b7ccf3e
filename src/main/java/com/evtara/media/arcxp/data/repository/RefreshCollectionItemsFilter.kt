/*
 * Wraps a flow of collection-item list states so that collecting it forwards only states whose
 * isPending() is false, in source order and unchanged.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Source flow wrapper that drops pending states and only emits the non-pending ones.
 */
class RefreshCollectionItemsFilter(
        private val source: Flow<DataState<FlowDataSourceExpiringValue<List<ArcxpCollectionItem>>, Throwable>>
) : Flow<DataState<FlowDataSourceExpiringValue<List<ArcxpCollectionItem>>, Throwable>> {

    /**
     * Each call wraps this downstream collector in a fresh filter, so concurrent collections share
     * no state.
     */
    override suspend fun collect(collector: FlowCollector<DataState<FlowDataSourceExpiringValue<List<ArcxpCollectionItem>>, Throwable>>) {
        source.collect(RefreshCollectionItemsFilterCollector(collector))
    }
}
