/*
 * Forwards every DataState from the source except the pending ones, so collectors only see states
 * that are not pending.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.dralanor.trikot.datasources.DataState
import kotlin.Unit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RestorePurchaseFilterFlow(
    private val source: Flow<DataState<Unit, Throwable>>
) : Flow<DataState<Unit, Throwable>> {

    override suspend fun collect(collector: FlowCollector<DataState<Unit, Throwable>>) {
        source.collect { dataState ->
            if (!dataState.isPending()) {
                collector.emit(dataState)
            }
        }
    }
}
