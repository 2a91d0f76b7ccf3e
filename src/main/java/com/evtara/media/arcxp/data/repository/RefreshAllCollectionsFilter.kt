/*
 * Wraps a flow of data states holding expiring collection lists and hides its pending states from
 * downstream collectors.
 */
package com.evtara.media.arcxp.data.repository

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import com.newrelic.agent.android.instrumentation.Instrumented

import com.evtara.media.arcxp.data.model.ArcxpCollection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class RefreshAllCollectionsFilter(
    private val flow: Flow<DataState<FlowDataSourceExpiringValue<List<ArcxpCollection>>, Throwable>>
) : Flow<DataState<FlowDataSourceExpiringValue<List<ArcxpCollection>>, Throwable>> {
    override suspend fun collect(
        collector: FlowCollector<DataState<FlowDataSourceExpiringValue<List<ArcxpCollection>>, Throwable>>
    ) {
        // Each collect call subscribes to the wrapped flow again and wraps the downstream
        // collector, so pending states are dropped before they reach it.
        flow.collect(RefreshAllCollectionsFilterCollector(collector))
    }
}
