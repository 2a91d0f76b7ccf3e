package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpSection
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of `RefreshSectionsFilter`
 *
 * When a refresh is done, we do not want to emit the pending state.
 * However, we want to emit any error states.
 *
 * State flow: pending -> content -> pending -> error
 * Filtered state flow: content -> error
 */
class RefreshSectionsFilterCollector(
    private val collector: FlowCollector<DataState<FlowDataSourceExpiringValue<List<ArcxpSection>>, Throwable>>
) : FlowCollector<DataState<FlowDataSourceExpiringValue<List<ArcxpSection>>, Throwable>> {

    override suspend fun emit(value: DataState<FlowDataSourceExpiringValue<List<ArcxpSection>>, Throwable>) {
        // Pending states are skipped, even the first, so nothing reaches the downstream before
        // content or an error. Non-pending states are forwarded as received and in order.
        if (!value.isPending()) {
            collector.emit(value)
        }
    }
}
