/*
 * Forwards upstream data states to the wrapped collector unchanged and skips any that report
 * pending, so downstream receives only non-pending states.
 */
package com.evtara.media.articles.arcxp.usecase

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.FlowCollector

class CollectionItemsFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // This cast is unchecked, so a value that is not a DataState throws here.
        val dataState = value as DataState<List<ArcxpCollectionItem>, Throwable>

        // Pending states are dropped
        if (!dataState.isPending()) {
            collector.emit(value)
        }
    }
}
