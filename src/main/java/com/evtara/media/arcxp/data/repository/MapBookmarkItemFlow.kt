/*
 * Cold flow wrapper that turns each upstream data state into its nullable item through
 * MapBookmarkItemFlowCollector. It emits exactly one element per upstream emission and filters
 * nothing.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapBookmarkItemFlow(
    private val flow: Flow<DataState<FlowDataSourceExpiringValue<ArcxpItemResponse>, Throwable>>,
) : Flow<ArcxpItemResponse?> {
    override suspend fun collect(collector: FlowCollector<ArcxpItemResponse?>) {
        flow.collect(MapBookmarkItemFlowCollector(collector))
    }
}
