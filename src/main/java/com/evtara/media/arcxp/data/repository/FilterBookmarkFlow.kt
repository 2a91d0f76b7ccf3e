/*
 * Cold flow wrapper: each collect runs the upstream flow again through
 * FilterBookmarkFlowCollector, so downstream collectors receive only states that are no longer
 * pending, with the element type left unchanged.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterBookmarkFlow(
        private val flow: Flow<DataState<FlowDataSourceExpiringValue<ArcxpItemResponse>, Throwable>>,
): Flow<DataState<FlowDataSourceExpiringValue<ArcxpItemResponse>, Throwable>> {
    override suspend fun collect(collector: FlowCollector<DataState<FlowDataSourceExpiringValue<ArcxpItemResponse>, Throwable>>) {
        // Filtering happens per emission inside the wrapped collector, so nothing is buffered
        // here.
        flow.collect(FilterBookmarkFlowCollector(collector))
    }
}
