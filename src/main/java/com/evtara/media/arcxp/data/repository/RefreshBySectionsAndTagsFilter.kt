/*
 * Wraps a flow of data states holding expiring collection item lists and hides its pending states
 * from downstream collectors.
 */
package com.evtara.media.arcxp.data.repository

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import com.newrelic.agent.android.instrumentation.Instrumented

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class RefreshBySectionsAndTagsFilter(
    private val flow: Flow<DataState<FlowDataSourceExpiringValue<List<ArcxpCollectionItem>>, Throwable>>
) : Flow<DataState<FlowDataSourceExpiringValue<List<ArcxpCollectionItem>>, Throwable>> {
    override suspend fun collect(
        collector: FlowCollector<DataState<FlowDataSourceExpiringValue<List<ArcxpCollectionItem>>, Throwable>>
    ) {
        // Each collect call subscribes to the wrapped flow again and wraps the downstream
        // collector, so pending states are dropped before they reach it.
        flow.collect(RefreshBySectionsAndTagsFilterCollector(collector))
    }
}
