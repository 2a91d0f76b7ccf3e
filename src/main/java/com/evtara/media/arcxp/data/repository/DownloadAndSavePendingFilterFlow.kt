/*
 * Forwards every data state from the wrapped flow except pending ones, in their original order.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpViewItem
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DownloadAndSavePendingFilterFlow(
    private val flow: Flow<DataState<ArcxpViewItem, Throwable>>
) : Flow<DataState<ArcxpViewItem, Throwable>> {

    override suspend fun collect(collector: FlowCollector<DataState<ArcxpViewItem, Throwable>>) {
        flow.collect { value ->
            if (!value.isPending()) {
                // Pending states are dropped for good, so an upstream that only emits pending
                // yields nothing.
                collector.emit(value)
            }
        }
    }
}
