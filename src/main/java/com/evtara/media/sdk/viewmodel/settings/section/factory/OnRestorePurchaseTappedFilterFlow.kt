/*
 * Filters a data-state stream so collectors never receive pending states, while errors and all
 * other states pass through unchanged and in order.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnRestorePurchaseTappedFilterFlow(
    private val upstream: Flow<DataState<Unit, Throwable>>
) : Flow<DataState<Unit, Throwable>> {
    override suspend fun collect(collector: FlowCollector<DataState<Unit, Throwable>>) {
        upstream.collect { dataResult ->
            if (!dataResult.isPending()) collector.emit(dataResult)
        }
    }
}
