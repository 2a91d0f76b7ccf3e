/*
 * Wraps an upstream flow of collection item list states so that each collection runs through a
 * filtering collector, which drops pending states and forwards every other state in its original
 * order.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
internal class RefreshSectionsItemsFilter(private val flow: Flow<DataState<FlowDataSourceExpiringValue<List<ArcxpCollectionItem>>, Throwable>>): Flow<DataState<FlowDataSourceExpiringValue<List<ArcxpCollectionItem>>, Throwable>> {
    /**
     * Each call collects the upstream flow once, with a new filtering collector wrapped around the
     * caller's collector.
     */
    override suspend fun collect(collector: FlowCollector<DataState<FlowDataSourceExpiringValue<List<ArcxpCollectionItem>>, Throwable>>) {
        flow.collect(RefreshSectionsItemsFilterCollector(collector))
    }
}
