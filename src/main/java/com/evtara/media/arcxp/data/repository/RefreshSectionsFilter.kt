/*
 * Wraps a flow of section list states so that collecting it forwards only non-pending states to
 * the collector, keeping their order.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpSection
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Source flow wrapper that drops pending states and only emits the non-pending ones.
 */
class RefreshSectionsFilter(
    private val source: Flow<DataState<FlowDataSourceExpiringValue<List<ArcxpSection>>, Throwable>>
) : Flow<DataState<FlowDataSourceExpiringValue<List<ArcxpSection>>, Throwable>> {

    /**
     * Each collection wraps the given collector anew; if the source emits only pending states, the
     * downstream receives nothing before the source completes.
     */
    override suspend fun collect(collector: FlowCollector<DataState<FlowDataSourceExpiringValue<List<ArcxpSection>>, Throwable>>) {
        source.collect(RefreshSectionsFilterCollector(collector))
    }
}
