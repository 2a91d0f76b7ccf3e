/*
 * Loads one CapiVideoItem by axis id, or a list by collection id, as Flows of DataState, each
 * paired with a suspend refresh call.
 */
package com.evtara.media.capi.repository

import com.evtara.media.capi.models.CapiVideoItem
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface CapiRepository {
    fun fetchVideo(axisId: String, forceRefresh: Boolean= false): Flow<DataState<CapiVideoItem, Throwable>>
    suspend fun refreshCapiVideo(axisId: String)

    /**
     *
     * Get list of [CapiVideoItem] from a collection
     */
    fun fetchCollection(collectionId: String, size: Int? = null, forceRefresh: Boolean= false): Flow<DataState<List<CapiVideoItem>, Throwable>>
    /**
     * Takes the same optional size as fetchCollection, null by default.
     */
    suspend fun refreshCollection(collectionId: String, size: Int? = null)
}
