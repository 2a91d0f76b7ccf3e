/*
 * Declares bookmark operations on items by id: observing them as a flow, adding, deleting, and
 * loading ones not yet saved.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpItem
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface ArcxpBookmarkRepository {
    fun bookmarkItems(itemIds: List<String>): Flow<List<ArcxpItem>>

    suspend fun bookmarkAdded(itemId: String, itemHttpErrorHandler: ((Throwable) -> Unit)? = null)

    suspend fun bookmarkDeleted(itemId: String)

    /**
     * The optional callback takes a Throwable and a String, and defaults to null.
     */
    suspend fun loadNotSavedBookmarkItems(
        itemIds: List<String>,
        itemHttpErrorHandler: ((Throwable, String) -> Unit)? = null
    )
}
