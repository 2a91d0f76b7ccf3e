package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.arcxp.data.model.ArcxpViewItem
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

/**
 * Fetch calls return a Flow of DataState with Throwable errors; refresh calls are suspend
 * functions returning nothing. Null from and size leave collection paging unset.
 */
interface ArcxpViewRepository {
    /**
     * Fetch item by id
     */
    fun fetchItem(id: String, forceRefresh: Boolean = false): Flow<DataState<ArcxpViewItem, Throwable>>

    /**
     * Refresh item by id
     */
    suspend fun refreshItem(id: String)

    /**
     * Fetch collection items by collection alias
     */
    fun fetchCollectionItems(collectionAlias: String, from: Int? = null, size: Int? = null, forceRefresh: Boolean = false): Flow<DataState<List<ArcxpCollectionItem>, Throwable>>

    /**
     * Refresh collection items by collection alias
     */
    suspend fun refreshCollectionItems(collectionAlias: String, from: Int? = null, size: Int? = null)
}
