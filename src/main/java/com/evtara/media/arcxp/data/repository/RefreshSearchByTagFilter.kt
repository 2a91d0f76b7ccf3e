/*
 * Wraps a flow of tag-search result list states so that pending states are never emitted, while
 * content and error states reach the collector unchanged.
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
class RefreshSearchByTagFilter(
        private val source: Flow<DataState<FlowDataSourceExpiringValue<List<ArcxpCollectionItem>>, Throwable>>
) : Flow<DataState<FlowDataSourceExpiringValue<List<ArcxpCollectionItem>>, Throwable>> {

    /**
     * The flow is cold: every collect subscribes to the source again through a new filtering
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<DataState<FlowDataSourceExpiringValue<List<ArcxpCollectionItem>>, Throwable>>) {
        source.collect(RefreshSearchByTagFilterCollector(collector))
    }
}
