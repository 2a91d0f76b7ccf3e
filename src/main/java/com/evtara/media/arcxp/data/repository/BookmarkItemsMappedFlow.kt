/*
 * Turns each value from an upstream number flow into a freshly loaded list of bookmarked items,
 * read through the repository's cache for the ids fixed at construction.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpItem
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BookmarkItemsMappedFlow(
    private val flow: Flow<Number>,
    private val repository: ArcxpBookmarkRepositoryImpl,
    private val bookmarkList: List<String>
) : Flow<List<ArcxpItem>> {

    override suspend fun collect(collector: FlowCollector<List<ArcxpItem>>) {
        // The emitted number is never read; each upstream value just triggers a full reload, so
        // three emissions produce three lists.
        flow.collect { total ->
            // Fetches every bookmarked item concurrently and drops the ones that could not be loaded
            val fetchedItemList = repository.viewPermanentFileSystemDataSource?.let { viewPermanentFileSystemDataSource ->
                coroutineScope {
                    // awaitAll keeps bookmarkList order, and inside coroutineScope a failing fetch
                    // cancels the others and ends collection.
                    bookmarkList.map { id ->
                        async { repository.fetchItemFromCache(viewPermanentFileSystemDataSource, id) }
                    }.awaitAll()
                        .filterNotNull()
                }
            } ?: emptyList()
            // Without a viewPermanentFileSystemDataSource, an empty list is still emitted.
            collector.emit(fetchedItemList)
        }
    }
}
