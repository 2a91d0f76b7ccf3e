/*
 * Reads the cached entries for one id from the repository's permanent file-system source, keeps
 * only states that are no longer pending, and returns the first one's item, or null.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class FetchMissingArcXpItemsCoroutine(
    private val repository: ArcxpBookmarkRepositoryImpl,
    private val id: String,
) {
    suspend fun CoroutineScope.invokeSuspend(): ArcxpItemResponse? {
        // The !! throws NullPointerException when the repository has no permanent source set.
        val arcxpItemResponses = repository.permanentFileSystemDataSource!!.read(
            repository.createCacheRequest(id)
        )
        // first() suspends until a non-pending state arrives and then cancels the upstream
        // collection.
        return MapBookmarkItemFlow(FilterBookmarkFlow(arcxpItemResponses)).first()
    }
}
