/*
 * Serves ArcXP items, collection lists, sections, shows and tag searches by passing an expiring
 * request to one of four injected data sources. Each private create*Request helper builds that
 * request from a string cache key, a duration in milliseconds and a request type. Its block is not
 * run when the request is built: it holds the ArcxpApi call for the data source to execute. Public
 * fetch methods return flows with each value unwrapped from its expiring wrapper, while refresh
 * methods read with REFRESH_CACHE and suspend until a non-expired value arrives. A read and a
 * refresh with the same arguments must build identical keys, since the key is the only link
 * between them.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.datasources.ArcxpCollectionDataSource
import com.evtara.media.arcxp.data.datasources.ArcxpCollectionsDataSource
import com.evtara.media.arcxp.data.datasources.ArcxpItemDataSource
import com.evtara.media.arcxp.data.datasources.ArcxpSectionsDataSource
import com.evtara.media.arcxp.data.extensions.asArcxpResult
import com.evtara.media.arcxp.data.http.ArcxpApi
import com.evtara.media.arcxp.data.model.ArcxpCollection
import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.arcxp.data.model.ArcxpCollectionItemType
import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.evtara.media.arcxp.data.model.ArcxpResult
import com.evtara.media.arcxp.data.model.ArcxpSection
import com.evtara.media.arcxp.data.model.arcXpItemIdToCacheableId
import com.evtara.media.arcxp.data.model.searchResolver
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import org.koin.core.annotation.Single
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

@Instrumented
@Single
internal class ArcxpRepositoryImpl(
    private val arcxpApi: ArcxpApi,
    private val itemDataSource: ArcxpItemDataSource,
    private val collectionDataSource: ArcxpCollectionDataSource,
    private val sectionDataSource: ArcxpSectionsDataSource,
    private val collectionsDataSource: ArcxpCollectionsDataSource,
) : ArcxpRepository {

    /**
     * Durations are stored as Long milliseconds. Items and every item-list query use 300000 (5
     * minutes), sections and shows use 3600000 (1 hour), and the collections catalogue uses 900000
     * (15 minutes).
     */
    companion object {
        private val itemsCacheDuration = 5.minutes.inWholeMilliseconds
        private val sectionsCacheDuration = 1.hours.inWholeMilliseconds
        private val collectionsCacheDuration = 15.minutes.inWholeMilliseconds
    }

    /**
     * forceRefresh true maps to REFRESH_CACHE and false to USE_CACHE. Methods without a
     * forceRefresh parameter hard-code their type instead of calling this.
     */
    private fun toRequestType(forceRefresh: Boolean) =
        if (forceRefresh) FlowDataSourceRequest.Type.REFRESH_CACHE else FlowDataSourceRequest.Type.USE_CACHE

    /**
     * The entry is keyed by arcXpItemIdToCacheableId of the id, while the API call still receives
     * the raw id. deleteItem applies the same conversion, so the two must change together or
     * deletes will miss the cached entry.
     */
    private fun createItemRequest(
        id: String,
        requestType: FlowDataSourceRequest.Type
    ) = ExpiringExecutableFlowDataSourceRequest(
        key = id.arcXpItemIdToCacheableId(),
        duration = itemsCacheDuration,
        type = requestType
    ) {
        arcxpApi.fetchItem(id)
    }

    /**
     * Key example: alias "top", itemType ALL, from 0 and size 20 give "collection/top_ALL_0_20". A
     * null from or size drops its "_n" segment, so from null with size 20 gives
     * "collection/top_ALL_20".
     */
    private fun createCollectionRequest(
        collectionAlias: String,
        itemType: ArcxpCollectionItemType,
        from: Int?,
        size: Int?,
        requestType: FlowDataSourceRequest.Type,
    ): ExpiringExecutableFlowDataSourceRequest<List<ArcxpCollectionItem>> =
        ExpiringExecutableFlowDataSourceRequest(
            key = "collection/${collectionAlias}_${itemType.name}${from?.let { "_$it" } ?: ""}${size?.let { "_$it" } ?: ""}",
            duration = itemsCacheDuration,
            type = requestType
        ) {
            arcxpApi.fetchCollection(
                collectionsAlias = collectionAlias,
                itemType = itemType,
                from = from,
                size = size,
            )
        }

    /**
     * Sections are keyed only by hierarchy, so every caller asking for the same hierarchy shares
     * one entry under the one-hour duration.
     */
    private fun createSectionsRequest(
        hierarchy: String,
        requestType: FlowDataSourceRequest.Type
    ) = ExpiringExecutableFlowDataSourceRequest(
        key = "sections/$hierarchy",
        duration = sectionsCacheDuration,
        type = requestType
    ) {
        arcxpApi.fetchSections(hierarchy)
    }

    /**
     * The key is fixed and the method takes no arguments, so all callers share a single cached
     * shows list.
     */
    private fun createShowsRequest(
        requestType: FlowDataSourceRequest.Type
    ) = ExpiringExecutableFlowDataSourceRequest(
        key = "shows",
        duration = sectionsCacheDuration,
        type = requestType
    ) {
        arcxpApi.fetchShows()
    }

    /**
     * The ids are joined with underscores, so ["a","b"] with from 0 and size 10 gives
     * "sections/a_b_0_10". Reordering the ids produces a different key. These entries are read
     * through collectionDataSource, while createSectionsRequest keys with the same "sections/"
     * prefix go through sectionDataSource.
     */
    private fun createSectionsItemsRequest(
        sectionIds: List<String>,
        from: Int?,
        size: Int?,
        requestType: FlowDataSourceRequest.Type
    ) = ExpiringExecutableFlowDataSourceRequest(
        key = "sections/${sectionIds.joinToString("_")}${from?.let { "_$it" } ?: ""}${size?.let { "_$it" } ?: ""}",
        duration = itemsCacheDuration,
        type = requestType
    ) {
        arcxpApi.fetchSectionItems(sectionIds, from, size)
    }

    /**
     * The singular "section/" prefix plus the item type name keeps these keys apart from the
     * multi-section keys. For example, "news" with ALL, no from and size 5 gives
     * "section/news_ALL_5".
     */
    private fun createSectionItemsRequest(
        sectionId: String,
        itemType: ArcxpCollectionItemType,
        from: Int?,
        size: Int?,
        requestType: FlowDataSourceRequest.Type,
    ) = ExpiringExecutableFlowDataSourceRequest(
        key = "section/${sectionId}_${itemType.name}${from?.let { "_$it" } ?: ""}${size?.let { "_$it" } ?: ""}",
        duration = itemsCacheDuration,
        type = requestType
    ) {
        arcxpApi.fetchSectionItems(
            sectionId = sectionId,
            itemType = itemType,
            from = from,
            size = size,
        )
    }

    /**
     * The key begins with whatever itemType.searchResolver yields, followed by the tag and the
     * optional from and size segments. The item type reaches the key only through that prefix.
     */
    private fun createSearchByTagRequest(
        tag: String,
        itemType: ArcxpCollectionItemType,
        from: Int?,
        size: Int?,
        requestType: FlowDataSourceRequest.Type,
    ) = ExpiringExecutableFlowDataSourceRequest(
        key = "${itemType.searchResolver}/$tag${from?.let { "_$it" } ?: ""}${size?.let { "_$it" } ?: ""}",
        duration = itemsCacheDuration,
        type = requestType
    ) {
        arcxpApi.searchByTag(
            tag = tag,
            itemType = itemType,
            from = from,
            size = size
        )
    }

    /**
     * Both lists enter the key through List.hashCode, which depends on element contents and order.
     * Equal lists built separately therefore reach the same entry, while reordering either list
     * creates a new one.
     */
    private fun createSectionsAndTagsRequest(
        sections: List<String>,
        tags: List<String>,
        from: Int?,
        size: Int?,
        requestType: FlowDataSourceRequest.Type
    ) = ExpiringExecutableFlowDataSourceRequest(
        key = "sections-and-tags/sections_${sections.hashCode()}_tags_${tags.hashCode()}${from?.let { "_$it" } ?: ""}${size?.let { "_$it" } ?: ""}",
        duration = itemsCacheDuration,
        type = requestType
    ) {
        arcxpApi.fetchBySectionsAndTags(
            sections = sections,
            tags = tags,
            from = from,
            size = size
        )
    }

    /**
     * This single fixed key with the 15-minute duration backs both fetchAllCollections and
     * refreshAllCollections.
     */
    private fun createCollectionsRequest(
        requestType: FlowDataSourceRequest.Type
    ) = ExpiringExecutableFlowDataSourceRequest(
        key = "collections-for-sections",
        duration = collectionsCacheDuration,
        type = requestType
    ) {
        arcxpApi.fetchAllCollections()
    }

    /**
     * Only this item's cache entry is removed; no collection, section or search key is touched
     * here.
     */
    override suspend fun deleteItem(id: String) {
        itemDataSource.delete(id.arcXpItemIdToCacheableId())
    }

    /**
     * Always reads with USE_CACHE; refreshAllCollections is the only path here that forces a
     * reload of this key.
     */
    override fun fetchAllCollections(): Flow<DataState<List<ArcxpCollection>, Throwable>> =
        collectionsDataSource.read(createCollectionsRequest(FlowDataSourceRequest.Type.USE_CACHE))
            .mapValue { it.value }

    override fun fetchBySectionsAndTags(
        sections: List<String>,
        tags: List<String>,
        from: Int?,
        size: Int?,
        forceRefresh: Boolean
    ) =
        collectionDataSource.read(
            createSectionsAndTagsRequest(
                sections = sections,
                tags = tags,
                from = from,
                size = size,
                requestType = toRequestType(forceRefresh)
            )
        ).mapValue { it.value }

    /**
     * mapValue strips the FlowDataSourceExpiringValue wrapper, so subscribers receive the response
     * without its expiry flag.
     */
    override fun fetchItem(
        id: String,
        forceRefresh: Boolean
    ): Flow<DataState<ArcxpItemResponse, Throwable>> =
        itemDataSource.read(
            createItemRequest(
                id = id,
                requestType = toRequestType(forceRefresh)
            )
        ).mapValue { it.value }

    /**
     * Builds the same request and flow as fetchItem, then hands the unwrapped flow to
     * asArcxpResult, which reduces it to the single value this suspend function returns.
     */
    override suspend fun fetchItemSync(
        id: String,
        forceRefresh: Boolean
    ): ArcxpResult<ArcxpItemResponse, Throwable> =
        itemDataSource.read(
            createItemRequest(
                id = id,
                requestType = toRequestType(forceRefresh)
            )
        ).mapValue { it.value }
            .asArcxpResult()

    override fun fetchCollectionItems(
        collectionAlias: String,
        itemType: ArcxpCollectionItemType,
        from: Int?,
        size: Int?,
        forceRefresh: Boolean
    ) =
        collectionDataSource.read(
            createCollectionRequest(
                collectionAlias = collectionAlias,
                itemType = itemType,
                from = from,
                size = size,
                requestType = toRequestType(forceRefresh)
            )
        ).mapValue { it.value }

    /**
     * Skips every data source and calls the API directly with itemType fixed to ALL, so this path
     * neither reads from nor writes to the cache.
     */
    override suspend fun fetchCollectionItems(
        collectionAlias: String,
        shouldIgnoreCache: Boolean,
        from: Int?,
        size: Int?
    ): ArcxpResult<List<ArcxpCollectionItem>, Throwable> =
        try {
            ArcxpResult.success(
                arcxpApi.fetchCollection(
                    collectionsAlias = collectionAlias,
                    itemType = ArcxpCollectionItemType.ALL,
                    from = from,
                    size = size
                )
            )
        } catch (e: Throwable) {
            // Any Throwable from the call becomes an error result instead of propagating to the
            // caller.
            ArcxpResult.error(e)
        }

    /**
     * Shares collectionDataSource with the collection, multi-section and search reads; only the
     * key separates these entries.
     */
    override fun fetchSectionItems(
        sectionId: String,
        itemType: ArcxpCollectionItemType,
        from: Int?,
        size: Int?,
        forceRefresh: Boolean,
    ) = collectionDataSource.read(
        createSectionItemsRequest(
            sectionId = sectionId,
            itemType = itemType,
            from = from,
            size = size,
            requestType = toRequestType(forceRefresh)
        )
    ).mapValue { it.value }

    /**
     * Always reads with USE_CACHE. refreshSections with the same hierarchy replaces this entry,
     * because both build "sections/<hierarchy>".
     */
    override fun fetchSections(
        hierarchy: String
    ): Flow<DataState<List<ArcxpSection>, Throwable>> =
        sectionDataSource.read(
            createSectionsRequest(
                hierarchy = hierarchy,
                requestType = FlowDataSourceRequest.Type.USE_CACHE
            )
        ).mapValue { it.value }

    override fun fetchSectionsItems(
        sectionIds: List<String>,
        from: Int?,
        size: Int?,
        forceRefresh: Boolean
    ) = collectionDataSource.read(
        createSectionsItemsRequest(
            sectionIds = sectionIds,
            from = from,
            size = size,
            requestType = toRequestType(forceRefresh)
        )
    ).mapValue { it.value }

    /**
     * Always reads with USE_CACHE from the shared "shows" key; refreshShows reloads it.
     */
    override fun fetchShows(): Flow<DataState<List<ArcxpSection>, Throwable>> =
        sectionDataSource.read(
            createShowsRequest(
                requestType = FlowDataSourceRequest.Type.USE_CACHE
            )
        ).mapValue { it.value }

    /**
     * Skips states whose value is null or marked expired, then first() suspends until a fresh
     * value arrives and cancels the collection. If the flow completed without such a state,
     * first() would throw NoSuchElementException.
     */
    override suspend fun refreshAllCollections(): DataState<List<ArcxpCollection>, Throwable> =
        collectionsDataSource
            .read(createCollectionsRequest(FlowDataSourceRequest.Type.REFRESH_CACHE))
            .filter { it.value?.expired == false }
            .mapValue { it.value }
            .first()

    /**
     * Follows the same wait-for-fresh pattern as refreshAllCollections and returns the matching
     * DataState with its list unwrapped. The lists must match a reader's lists element for element
     * in the same order to update that reader's key.
     */
    override suspend fun refreshBySectionsAndTags(
        sections: List<String>,
        tags: List<String>,
        from: Int?,
        size: Int?
    ) =
        collectionDataSource
            .read(
                createSectionsAndTagsRequest(
                    sections = sections,
                    tags = tags,
                    from = from,
                    size = size,
                    requestType = FlowDataSourceRequest.Type.REFRESH_CACHE
                )
            ).filter { it.value?.expired == false }
            .mapValue { it.value }
            .first()

    /**
     * Waits for the fresh value but discards it. Readers see the new list through
     * fetchCollectionItems called with identical alias, type, from and size, which build the same
     * key.
     */
    override suspend fun refreshCollectionItems(
        collectionAlias: String,
        itemType: ArcxpCollectionItemType,
        from: Int?,
        size: Int?
    ) {
        collectionDataSource
            .read(
                createCollectionRequest(
                    collectionAlias = collectionAlias,
                    itemType = itemType,
                    from = from,
                    size = size,
                    requestType = FlowDataSourceRequest.Type.REFRESH_CACHE
                )
            ).filter { it.value?.expired == false }
            .first()
    }

    /**
     * The explicit type shows that the raw stream still wraps each response in
     * FlowDataSourceExpiringValue, which the expired check below depends on.
     */
    override suspend fun refreshItem(id: String) {
        val flow: Flow<DataState<FlowDataSourceExpiringValue<ArcxpItemResponse>, Throwable>> =
            itemDataSource.read(
                createItemRequest(
                    id = id,
                    requestType = FlowDataSourceRequest.Type.REFRESH_CACHE
                )
            )

        // Returns once a non-expired response appears. The value itself is dropped, since
        // fetchItem subscribers on the same key receive it.
        flow.filter { it.value?.expired == false }
            .first()
    }

    /**
     * Forces a reload of the key that searchByTag reads, so tag, item type, from and size must
     * match that call exactly.
     */
    override suspend fun refreshSearchByTag(
        tag: String,
        itemType: ArcxpCollectionItemType,
        from: Int?,
        size: Int?
    ) {
        collectionDataSource
            .read(
                createSearchByTagRequest(
                    tag = tag,
                    itemType = itemType,
                    from = from,
                    size = size,
                    requestType = FlowDataSourceRequest.Type.REFRESH_CACHE
                )
            ).filter { it.value?.expired == false }
            .first()
    }

    /**
     * Refreshes the entry that fetchSectionItems reads for the same section, type, from and size,
     * and suspends until a non-expired value arrives.
     */
    override suspend fun refreshSectionItems(
        sectionId: String,
        itemType: ArcxpCollectionItemType,
        from: Int?,
        size: Int?
    ) {
        collectionDataSource
            .read(
                createSectionItemsRequest(
                    sectionId = sectionId,
                    itemType = itemType,
                    from = from,
                    size = size,
                    requestType = FlowDataSourceRequest.Type.REFRESH_CACHE
                )
            ).filter { it.value?.expired == false }
            .first()
    }

    /**
     * Replaces the "sections/<hierarchy>" entry that fetchSections reads, waiting for a
     * non-expired value before returning.
     */
    override suspend fun refreshSections(
        hierarchy: String
    ) {
        sectionDataSource.read(
            createSectionsRequest(
                hierarchy = hierarchy,
                requestType = FlowDataSourceRequest.Type.REFRESH_CACHE
            )
        ).filter { it.value?.expired == false }
            .first()
    }

    /**
     * The ids must be in the same order as the reader's ids, because the key joins them as given.
     */
    override suspend fun refreshSectionsItems(
        sectionIds: List<String>,
        from: Int?,
        size: Int?
    ) {
        collectionDataSource
            .read(
                createSectionsItemsRequest(
                    sectionIds = sectionIds,
                    from = from,
                    size = size,
                    requestType = FlowDataSourceRequest.Type.REFRESH_CACHE
                )
            ).filter { it.value?.expired == false }
            .first()
    }

    /**
     * Reloads the single "shows" entry and suspends until a non-expired list is emitted.
     */
    override suspend fun refreshShows() {
        sectionDataSource
            .read(createShowsRequest(FlowDataSourceRequest.Type.REFRESH_CACHE))
            .filter { it.value?.expired == false }
            .first()
    }

    /**
     * Takes no forceRefresh flag and always reads with USE_CACHE; refreshSearchByTag is the way to
     * reload these results.
     */
    override fun searchByTag(
        tag: String,
        itemType: ArcxpCollectionItemType,
        from: Int?,
        size: Int?
    ): Flow<DataState<List<ArcxpCollectionItem>, Throwable>> =
        collectionDataSource.read(
            createSearchByTagRequest(
                tag = tag,
                itemType = itemType,
                from = from,
                size = size,
                requestType = FlowDataSourceRequest.Type.USE_CACHE
            )
        ).mapValue { it.value }
}
