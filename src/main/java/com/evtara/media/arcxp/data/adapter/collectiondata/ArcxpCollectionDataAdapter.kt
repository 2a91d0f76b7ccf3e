/*
 * Contract for reading collection items by alias: a flow of data states to observe, and a
 * suspending call that refreshes them. Paging values are optional.
 */
package com.evtara.media.arcxp.data.adapter.collectiondata

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface ArcxpCollectionDataAdapter {
    /**
     * A null from or size means the caller leaves that paging value unspecified.
     */
    fun fetchCollectionItems(collectionAlias: String, from: Int? = null, size: Int? = null): Flow<DataState<List<ArcxpCollectionItem>, Throwable>>
    suspend fun refreshCollectionItems(collectionAlias: String, from: Int? = null, size: Int? = null)
}
