/*
 * Exposes a source of collection item states as a flow of plain item lists. Each collection runs
 * source through CollectionItemsMapCollector, which unwraps every state before emitting it.
 */
package com.evtara.media.articles.arcxp.usecase

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollectionItemsMapFlow(
    private val source: Flow<DataState<List<ArcxpCollectionItem>, Throwable>>,
) : Flow<List<ArcxpCollectionItem>?> {
    override suspend fun collect(collector: FlowCollector<List<ArcxpCollectionItem>?>) {
        source.collect(CollectionItemsMapCollector(collector))
    }
}
