/*
 * Forwards data states of expiring collection lists downstream and skips every state whose
 * isPending check is true.
 */
package com.evtara.media.arcxp.data.repository

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import com.newrelic.agent.android.instrumentation.Instrumented

import com.evtara.media.arcxp.data.model.ArcxpCollection

import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class RefreshAllCollectionsFilterCollector(
    private val collector: FlowCollector<DataState<FlowDataSourceExpiringValue<List<ArcxpCollection>>, Throwable>>
) : FlowCollector<DataState<FlowDataSourceExpiringValue<List<ArcxpCollection>>, Throwable>> {
    override suspend fun emit(value: DataState<FlowDataSourceExpiringValue<List<ArcxpCollection>>, Throwable>) {
        // A skipped state is never emitted, and other states pass through unchanged and in their
        // original order; this call suspends until the downstream emit returns.
        if (!value.isPending()) collector.emit(value)
    }
}
