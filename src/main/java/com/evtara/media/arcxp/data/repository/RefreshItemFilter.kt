/*
 * Wraps a flow of single-item response states so that collecting it skips pending states and
 * passes content and error states downstream as they arrive.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Source flow wrapper that drops pending states and only emits the non-pending ones.
 */
class RefreshItemFilter(
        private val source: Flow<DataState<FlowDataSourceExpiringValue<ArcxpItemResponse>, Throwable>>
) : Flow<DataState<FlowDataSourceExpiringValue<ArcxpItemResponse>, Throwable>> {

    override suspend fun collect(collector: FlowCollector<DataState<FlowDataSourceExpiringValue<ArcxpItemResponse>, Throwable>>) {
        // Suspends until the source completes; exceptions from the source or from downstream
        // propagate out of collect.
        source.collect(RefreshItemFilterCollector(collector))
    }
}
