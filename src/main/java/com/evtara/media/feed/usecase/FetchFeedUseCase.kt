package com.evtara.media.feed.usecase

import com.evtara.media.arcxp.data.model.ArcxpResult
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface FetchFeedUseCase {

    /**
     * Fetches items from a collection by its alias.
     */
    fun fetchCollectionItems(
        collectionAlias: String,
        from: Int? = null,
        size: Int? = null,
        forceRefresh: Boolean = false,
    ): Flow<DataState<List<FeedCollectionItem>, Throwable>>

    /**
     * Fetches items from a section by its ID.
     */
    fun fetchSectionItems(
        sectionId: String,
        from: Int? = null,
        size: Int? = null,
        forceRefresh: Boolean = false,
    ): Flow<DataState<List<FeedCollectionItem>, Throwable>>

    /**
     * Fetches items from multiple sections by their IDs.
     */
    fun fetchSectionsItems(
        sectionIds: List<String>,
        from: Int? = null,
        size: Int? = null,
        forceRefresh: Boolean = false,
    ): Flow<DataState<List<FeedCollectionItem>, Throwable>>

    /**
     * Fetches a single item by its unique ID.
     */
    fun fetchItem(
        id: String,
        forceRefresh: Boolean = false,
    ): Flow<DataState<FeedCollectionItem, Throwable>>

    /**
     * Fetches a single video by its ID.
     */
    fun fetchVideo(
        videoId: String,
        forceRefresh: Boolean = false,
    ): Flow<DataState<FeedCollectionItem.Video, Throwable>>

    /**
     * Fetches only videos from a collection by its alias.
     */
    fun fetchVideosCollectionItems(
        collectionAlias: String,
        from: Int? = null,
        size: Int? = null,
        forceRefresh: Boolean = false,
    ): Flow<DataState<List<FeedCollectionItem.Video>, Throwable>>

    /**
     * Fetches only galleries from a collection by its alias.
     */
    fun fetchGalleriesCollectionItems(
        collectionAlias: String,
        from: Int? = null,
        size: Int? = null,
        forceRefresh: Boolean = false,
    ): Flow<DataState<List<FeedCollectionItem.Gallery>, Throwable>>

    /**
     * Fetches only galleries from a section by its ID.
     */
    fun fetchGalleriesSectionItems(
        sectionId: String,
        from: Int? = null,
        size: Int? = null,
        forceRefresh: Boolean = false,
    ): Flow<DataState<List<FeedCollectionItem.Gallery>, Throwable>>

    /**
     * Fetches only articles from a collection by its alias.
     */
    fun fetchArticlesCollectionItems(
        collectionAlias: String,
        from: Int? = null,
        size: Int? = null,
        forceRefresh: Boolean = false,
    ): Flow<DataState<List<FeedCollectionItem.Article>, Throwable>>

    /**
     * Fetches only articles from a section by its ID.
     */
    fun fetchArticlesSectionItems(
        sectionId: String,
        from: Int? = null,
        size: Int? = null,
        forceRefresh: Boolean = false,
    ): Flow<DataState<List<FeedCollectionItem.Article>, Throwable>>

    /**
     * Fetches only videos from a section by its ID.
     */
    fun fetchVideosSectionItems(
        sectionId: String,
        from: Int? = null,
        size: Int? = null,
        forceRefresh: Boolean = false,
    ): Flow<DataState<List<FeedCollectionItem.Video>, Throwable>>

    /**
     * Fetches Capi videos from a collection by its ID.
     */
    fun fetchCapiVideosCollectionItems(
        collectionId: String,
        size: Int? = null,
        forceRefresh: Boolean = false,
    ): Flow<DataState<List<FeedCollectionItem.Video>, Throwable>>

    /**
     * Fetches a single Capi video by its axis ID.
     */
    fun fetchCapiVideo(
        axisId: String,
        forceRefresh: Boolean = false,
    ): Flow<DataState<FeedCollectionItem.Video, Throwable>>

    /**
     * Fetches items by sections and tags.
     */
    fun fetchBySectionsAndTags(
        sections: List<String> = emptyList(),
        tags: List<String> = emptyList(),
        from: Int? = null,
        size: Int? = null,
        forceRefresh: Boolean = false,
    ): Flow<DataState<List<FeedCollectionItem>, Throwable>>

    /**
     * Fetches feed collection items synchronously, bypassing cache when needed.
     */
    suspend fun fetchCollectionItemsSync(
        collectionAlias: String,
        shouldIgnoreCache: Boolean = false,
        from: Int? = null,
        size: Int? = null,
    ): ArcxpResult<List<FeedCollectionItem>, FeedCollectionError>

    /**
     * Refreshes collection items.
     */
    suspend fun refreshCollectionItems(
        collectionAlias: String,
        from: Int? = null,
        size: Int? = null,
    ): Result<Unit>

    /**
     * Refreshes section items.
     */
    suspend fun refreshSectionItems(
        sectionId: String,
        from: Int? = null,
        size: Int? = null,
    ): Result<Unit>

    /**
     * Refreshes item.
     */
    suspend fun refreshItem(id: String): Result<Unit>

    /**
     * Refreshes sections items.
     */
    suspend fun refreshSectionsItems(
        sectionIds: List<String>,
        from: Int? = null,
        size: Int? = null,
    ): Result<Unit>

    /**
     * Refreshes videos collection items.
     */
    suspend fun refreshVideosCollectionItems(
        collectionAlias: String,
        from: Int? = null,
        size: Int? = null,
    ): Result<Unit>

    /**
     * Refreshes galleries collection items.
     */
    suspend fun refreshGalleriesCollectionItems(
        collectionAlias: String,
        from: Int?,
        size: Int?,
    ): Result<Unit>

    /**
     * Refreshes articles collection items.
     */
    suspend fun refreshArticlesCollectionItems(
        collectionAlias: String,
        from: Int? = null,
        size: Int? = null,
    ): Result<Unit>

    /**
     * Refreshes video.
     */
    suspend fun refreshVideo(videoId: String): Result<Unit>

    /**
     * Refreshes videos section items.
     */
    suspend fun refreshVideosSectionItems(
        sectionId: String,
        from: Int? = null,
        size: Int? = null,
    ): Result<Unit>

    /**
     * Refreshes galleries section items.
     */
    suspend fun refreshGalleriesSectionItems(
        sectionId: String,
        from: Int?,
        size: Int?,
    ): Result<Unit>

    /**
     * Refreshes articles section items.
     */
    suspend fun refreshArticlesSectionItems(
        sectionId: String,
        from: Int? = null,
        size: Int? = null,
    ): Result<Unit>

    /**
     * Refreshes Capi videos collection items.
     */
    suspend fun refreshCapiVideosCollectionItems(
        collectionId: String,
        size: Int? = null,
    ): Result<Unit>

    /**
     * Refreshes Capi video.
     */
    suspend fun refreshCapiVideo(axisId: String): Result<Unit>
}
