/*
 * Forwards data states of expiring collection item lists downstream and skips every state whose
 * isPending check is true.
 */
package com.evtara.media.arcxp.data.repository

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import com.newrelic.agent.android.instrumentation.Instrumented

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem

import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class RefreshBySectionsAndTagsFilterCollector(
    private val collector: FlowCollector<DataState<FlowDataSourceExpiringValue<List<ArcxpCollectionItem>>, Throwable>>
) : FlowCollector<DataState<FlowDataSourceExpiringValue<List<ArcxpCollectionItem>>, Throwable>> {
    override suspend fun emit(value: DataState<FlowDataSourceExpiringValue<List<ArcxpCollectionItem>>, Throwable>) {
        // A skipped state is never emitted, and other states pass through unchanged and in their
        // original order; this call suspends until the downstream emit returns.
        if (!value.isPending()) collector.emit(value)
    }
}
