/*
 * Reads what is stored for a uri from the bookmark repository's permanent file-system data source,
 * once.
 */
package com.evtara.media.arcxp.data.repository

import com.dralanor.trikot.datasources.extensions.value
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class MissingViewItemLoader(
    private val repository: ArcxpBookmarkRepositoryImpl,
    private val uri: String
) {
    /**
     * Waits past pending states and returns the first unwrapped value, which may be null; throws
     * if the data source is null.
     */
    suspend fun load() =
        repository.viewPermanentFileSystemDataSource!!.read(repository.createCacheRequest(uri))
            .filter { !it.isPending(false) }
            .map { it.value()?.value }
            .first()
}
