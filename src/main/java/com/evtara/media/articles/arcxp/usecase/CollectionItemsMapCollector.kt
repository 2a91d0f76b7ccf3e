/*
 * Unwraps each upstream collection item state with value() and emits the possibly null result
 * downstream, one output per input.
 */
package com.evtara.media.articles.arcxp.usecase

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import kotlinx.coroutines.flow.FlowCollector

class CollectionItemsMapCollector<T>(
    private val collector: FlowCollector<List<ArcxpCollectionItem>?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // This cast is unchecked, so only the DataState class is checked at runtime.
        val dataState = value as DataState<List<ArcxpCollectionItem>, Throwable>
        val transformedValue = dataState.value()

        collector.emit(transformedValue)
    }
}
