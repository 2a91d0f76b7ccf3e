/*
 * Keeps bookmarked items available offline by downloading each one through two repositories and
 * saving the results into two optional permanent file-system caches. Both caches are keyed by the
 * cacheable form of the item id. Every save batch increments a private counter flow, and
 * bookmarkItems turns each change of that counter into a fresh read of both caches, so observers
 * see newly stored items. Reads wait past Pending states and use cache-only requests. When a cache
 * is null, its downloads and reads are skipped.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.datasources.ArcxpPermanentFileSystemDataSource
import com.evtara.media.arcxp.data.datasources.ArcxpViewPermanentFileSystemDataSource
import com.evtara.media.arcxp.data.model.ArcxpError
import com.evtara.media.arcxp.data.model.ArcxpItem
import com.evtara.media.arcxp.data.model.ArcxpSuccess
import com.evtara.media.arcxp.data.model.arcXpItemIdToCacheableId
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import org.koin.core.annotation.Single

@Single
class ArcxpBookmarkRepositoryImpl(
    private val arcxpRepository: ArcxpRepository,
    private val arcxpViewRepository: ArcxpViewRepository,
    internal val permanentFileSystemDataSource: ArcxpPermanentFileSystemDataSource?,
    internal val viewPermanentFileSystemDataSource: ArcxpViewPermanentFileSystemDataSource?,
) : ArcxpBookmarkRepository {

    /**
     * Only its changes matter; the value is never read except to increment it. Starting at 0 makes
     * the StateFlow emit at once, so bookmarkItems performs one initial read. bookmarkDeleted does
     * not touch it.
     */
    private val bookmarkCountFlow = MutableStateFlow(0)

    override suspend fun bookmarkAdded(
        itemId: String,
        itemHttpErrorHandler: ((Throwable) -> Unit)?,
    ) {
        // The two downloads run one after the other. Each returns early when its cache is null,
        // and failures reported as ArcxpError or DataState.Error go to the handler, so the counter
        // below is still incremented.
        downloadAndSaveArcxpItem(itemId, itemHttpErrorHandler)
        downloadAndSaveArcxpViewItem(itemId, itemHttpErrorHandler)

        bookmarkCountFlow.update { it + 1 }
    }

    override suspend fun bookmarkDeleted(
        itemId: String,
    ) {
        // The key must be derived the same way as in createCacheRequest, or the saved entries
        // would not be found.
        permanentFileSystemDataSource?.delete(itemId.arcXpItemIdToCacheableId())
        viewPermanentFileSystemDataSource?.delete(itemId.arcXpItemIdToCacheableId())
    }

    override fun bookmarkItems(itemIds: List<String>): Flow<List<ArcxpItem>> {
        // Re-read the cached bookmarks every time the bookmark count changes
        return bookmarkCountFlow.map {
            // For each id the story from the item cache is used first; the view cache is read only
            // when the item cache is null or yields no story. Ids found in neither cache are
            // dropped, so the list follows the order of itemIds but can be shorter.
            itemIds.mapNotNull { itemId ->
                permanentFileSystemDataSource?.read(createCacheRequest(itemId))
                    ?.filter { it !is DataState.Pending }
                    ?.first()
                    ?.value()
                    ?.value
                    ?.story
                    ?: viewPermanentFileSystemDataSource?.let { fetchItemFromCache(it, itemId) }
            }
        }
    }

    override suspend fun loadNotSavedBookmarkItems(
        freshUserIds: List<String>,
        itemHttpErrorHandler: ((Throwable, String) -> Unit)?,
    ) = supervisorScope {
        // All ids are read concurrently. awaitAll keeps the input order, so zip pairs each cached
        // value with its id by position; only pairs with a null value remain. The whole result is
        // null when this cache is absent.
        val missingArcXpItems = permanentFileSystemDataSource?.let {
            freshUserIds.map { userId ->
                async {
                    permanentFileSystemDataSource.read(createCacheRequest(userId))
                        .filter { it !is DataState.Pending }
                        .first()
                        .value()
                        ?.value
                }
            }.awaitAll().zip(freshUserIds).filter { it.first == null }
        }

        // Same scan as above, but against the view cache through fetchItemFromCache.
        val missingArcXpViewItems = viewPermanentFileSystemDataSource?.let {
            freshUserIds.map { userId ->
                async {
                    viewPermanentFileSystemDataSource.let { dataSource -> fetchItemFromCache(dataSource, userId) }
                }
            }.awaitAll().zip(freshUserIds)
                // Keep only the ids that have nothing in the cache
                .filter { it.first == null }
        }

        // Example: three ids, one missing from the view cache and none from the item cache, gives
        // one view download and a single counter increment. If nothing is missing, or both caches
        // are null, nothing is downloaded and no new list is emitted.
        if (!missingArcXpViewItems.isNullOrEmpty() || !missingArcXpItems.isNullOrEmpty()) {
            missingArcXpViewItems
                ?.map { pair ->
                    async {
                        // The single-argument handler is adapted so the caller also receives the
                        // id that failed.
                        downloadAndSaveArcxpViewItem(pair.second) { error ->
                            itemHttpErrorHandler?.invoke(error, pair.second)
                        }
                    }
                }
                ?.awaitAll()
            missingArcXpItems
                ?.map { pair ->
                    async {
                        downloadAndSaveArcxpItem(pair.second) { error ->
                            itemHttpErrorHandler?.invoke(error, pair.second)
                        }
                    }
                }
                ?.awaitAll()

            // One increment for the whole batch triggers one re-read in bookmarkItems.
            bookmarkCountFlow.update { it + 1 }
        }
    }

    // Cache-only request: its executable is never meant to run
    internal fun <T> createCacheRequest(
        itemId: String,
    ) = ExpiringExecutableFlowDataSourceRequest<T>(
        itemId.arcXpItemIdToCacheableId(),
        1.days.inWholeMilliseconds,
    ) { unsupportedExecutable() }

    /**
     * Throws if a request built by createCacheRequest ever runs its executable instead of being
     * answered from the cache. Those requests expire after one day, which is 86,400,000 ms.
     */
    private fun unsupportedExecutable(): Nothing = throw IllegalStateException()

    // Re-download item
    internal suspend fun downloadAndSaveArcxpItem(
        itemId: String,
        itemHttpErrorHandler: ((Throwable) -> Unit)?,
    ) {
        // Returns before any network fetch when there is no cache to save into.
        val dataSource = permanentFileSystemDataSource ?: return
        when (val itemResult =
            arcxpRepository.fetchItemSync(
                itemId,
                true,
            )
        ) {
            is ArcxpSuccess -> {
                // Saved under the same request key that bookmarkItems and
                // loadNotSavedBookmarkItems later read.
                dataSource.save(
                    createCacheRequest(itemId),
                    FlowDataSourceExpiringValue(
                        itemResult.success,
                        0L,
                    ),
                )
            }

            is ArcxpError -> {
                itemHttpErrorHandler?.invoke(itemResult.failure)
            }
        }
    }

    // Re-download view item
    internal suspend fun downloadAndSaveArcxpViewItem(
        itemId: String,
        itemHttpErrorHandler: ((Throwable) -> Unit)?,
    ) {
        val dataSource = viewPermanentFileSystemDataSource ?: return
        // Waits for the first non-Pending state of the view fetch.
        when (val itemResult =
            arcxpViewRepository.fetchItem(
                itemId,
                true,
            )
                .filter { it !is DataState.Pending }
                .first()
        ) {
            is DataState.Data -> {
                dataSource.save(
                    createCacheRequest(itemId),
                    FlowDataSourceExpiringValue(
                        itemResult.value,
                        0L,
                    ),
                )
            }
            is DataState.Error -> {
                itemHttpErrorHandler?.invoke(itemResult.error)
            }
            else -> {
                // No-op
            }
        }
    }

    /**
     * Returns the data of the cached view item, or null if it is not cached.
     * */
    internal suspend fun fetchItemFromCache(
        dataSource: ArcxpViewPermanentFileSystemDataSource,
        itemId: String,
    ): ArcxpItem? {
        // Gives null both when the cache reports no value and when the stored item has no data.
        return dataSource.read(createCacheRequest(itemId))
            .filter { it !is DataState.Pending }
            .first()
            .value()
            ?.value
            ?.data
    }
}
