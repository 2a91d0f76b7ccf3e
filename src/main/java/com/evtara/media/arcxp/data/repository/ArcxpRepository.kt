package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpCollection
import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.arcxp.data.model.ArcxpCollectionItemType
import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.evtara.media.arcxp.data.model.ArcxpResult
import com.evtara.media.arcxp.data.model.ArcxpSection
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

/**
 * Default argument values declared here apply to every implementation, and overrides may not
 * redeclare them, so changing a default changes every call that omits that argument.
 */
@Instrumented
interface ArcxpRepository {

    /**
     * Fetch the items of a collection once.
     */
    suspend fun fetchCollectionItems(
        collectionAlias: String,
        shouldIgnoreCache: Boolean = false,
        from: Int? = null,
        size: Int? = null
    ): ArcxpResult<List<ArcxpCollectionItem>, Throwable>

    /**
     * Fetch the items of a collection as a flow.
     */
    fun fetchCollectionItems(
        collectionAlias: String,
        itemType: ArcxpCollectionItemType = ArcxpCollectionItemType.ALL,
        from: Int? = null,
        size: Int? = null,
        forceRefresh: Boolean = false
    ): Flow<DataState<List<ArcxpCollectionItem>, Throwable>>

    /**
     * Fetch all collections.
     */
    fun fetchAllCollections(): Flow<DataState<List<ArcxpCollection>?, Throwable>>

    /**
     * Fetch items from a section.
     */
    fun fetchSectionItems(
        sectionId: String,
        itemType: ArcxpCollectionItemType = ArcxpCollectionItemType.ALL,
        from: Int? = null,
        size: Int? = null,
        forceRefresh: Boolean = false
    ): Flow<DataState<List<ArcxpCollectionItem>?, Throwable>>

    /**
     * Fetch items from multiple sections at once.
     */
    fun fetchSectionsItems(
        sectionIds: List<String>,
        from: Int? = null,
        size: Int? = null,
        forceRefresh: Boolean = false
    ): Flow<DataState<List<ArcxpCollectionItem>?, Throwable>>

    /**
     * Search for items by section IDs and/or tags.
     *
     * @param sections Optional list of section URL paths to filter by
     * @param tags Optional list of tags to filter by
     * @param from Starting index for pagination
     * @param size Number of items to return
     * @param forceRefresh If true, refreshes the cache
     */
    fun fetchBySectionsAndTags(
        sections: List<String> = emptyList(),
        tags: List<String> = emptyList(),
        from: Int? = null,
        size: Int? = null,
        forceRefresh: Boolean = false
    ): Flow<DataState<List<ArcxpCollectionItem>?, Throwable>>

    /**
     * Search for items by section IDs and/or tags.
     */
    suspend fun refreshBySectionsAndTags(
        sections: List<String> = emptyList(),
        tags: List<String> = emptyList(),
        from: Int? = null,
        size: Int? = null
    ): DataState<List<ArcxpCollectionItem>?, Throwable>

    /**
     * Fetch specific item by ID with full details.
     */
    fun fetchItem(
        id: String,
        forceRefresh: Boolean = false
    ): Flow<DataState<ArcxpItemResponse, Throwable>>

    /**
     * Fetch specific item by ID with full details.
     */
    suspend fun fetchItemSync(
        id: String,
        forceRefresh: Boolean = false
    ): ArcxpResult<ArcxpItemResponse, Throwable>

    /**
     * Get available section hierarchy/child sections.
     */
    fun fetchSections(hierarchy: String): Flow<DataState<List<ArcxpSection>?, Throwable>>

    /**
     * Get available shows.
     */
    fun fetchShows(): Flow<DataState<List<ArcxpSection>?, Throwable>>

    /**
     * Deletes a specific item.
     */
    suspend fun deleteItem(id: String)

    /**
     * Search for items by tag.
     *
     * @param tag The tag to search for (e.g., "blog")
     * @param itemType Filter by item type
     * @param from Starting index for pagination
     * @param size Number of items to return
     */
    fun searchByTag(
        tag: String,
        itemType: ArcxpCollectionItemType = ArcxpCollectionItemType.ALL,
        from: Int? = null,
        size: Int? = null
    ): Flow<DataState<List<ArcxpCollectionItem>?, Throwable>>

    /**
     * This is the only refresh function that returns a result; the others return Unit, so their
     * outcome is not visible to the caller from the return value.
     */
    suspend fun refreshAllCollections(): DataState<List<ArcxpCollection>?, Throwable>

    // Refresh functions
    suspend fun refreshCollectionItems(
        collectionAlias: String,
        itemType: ArcxpCollectionItemType = ArcxpCollectionItemType.ALL,
        from: Int? = null,
        size: Int? = null
    )

    /**
     * Parameters and defaults match fetchSectionItems without forceRefresh; keep them aligned when
     * either signature changes.
     */
    suspend fun refreshSectionItems(
        sectionId: String,
        itemType: ArcxpCollectionItemType = ArcxpCollectionItemType.ALL,
        from: Int? = null,
        size: Int? = null
    )

    /**
     * Like fetchSectionsItems, this takes no itemType, so a multi-section refresh cannot be
     * narrowed by type.
     */
    suspend fun refreshSectionsItems(
        sectionIds: List<String>,
        from: Int? = null,
        size: Int? = null
    )

    /**
     * Unlike searchByTag, itemType has no default here, so callers must always pass it explicitly.
     */
    suspend fun refreshSearchByTag(
        tag: String,
        itemType: ArcxpCollectionItemType,
        from: Int? = null,
        size: Int? = null
    )

    /**
     * Takes only the id. fetchItem and fetchItemSync also take a forceRefresh flag.
     */
    suspend fun refreshItem(id: String)

    suspend fun refreshSections(hierarchy: String)

    suspend fun refreshShows()
}
