/*
 * Sits between an upstream flow of collection item list states and a downstream collector, passing
 * on only states that report not pending. Pending states are dropped, so the downstream receives
 * nothing until a non-pending state arrives.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
internal class RefreshSectionsItemsFilterCollector(private val collector: FlowCollector<DataState<FlowDataSourceExpiringValue<List<ArcxpCollectionItem>>, Throwable>>): FlowCollector<DataState<FlowDataSourceExpiringValue<List<ArcxpCollectionItem>>, Throwable>> {
    override suspend fun emit(value: DataState<FlowDataSourceExpiringValue<List<ArcxpCollectionItem>>, Throwable>) {
        // Only forward states that are not pending
        if (!value.isPending()) {
            // Emitting here suspends until the downstream collector returns, so the upstream moves
            // at the downstream's pace.
            collector.emit(value)
        }
    }
}
