/*
 * Turns content from two backends, one for videos and one for collections, sections, tag queries
 * and single items, into feed items, and pairs each reactive result with the user token so lock
 * and login flags follow sign-in changes. Each fetch takes a repository flow of DataState,
 * combines it with the shared token flow, and maps raw entries through the item factory or the
 * local video mapper. It then removes duplicate ids and, for typed requests, keeps only the wanted
 * subtype. Some list fetches also wait on the feed configuration flow and re-emit when it changes.
 * Refresh functions run the matching repository refresh and report the outcome as a Result,
 * logging failures as warnings.
 */
package com.evtara.media.feed.usecase

import co.touchlab.kermit.BaseLogger
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.arcxp.data.model.ArcxpCollectionItemType
import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.evtara.media.arcxp.data.model.ArcxpResult
import com.evtara.media.arcxp.data.model.mapError
import com.evtara.media.arcxp.data.model.mapSuccess
import com.evtara.media.arcxp.data.repository.ArcxpRepository
import com.evtara.media.arcxp.data.resolver.ArcxpImageResolver
import com.evtara.media.arcxp.data.resolver.ArcxpUrlResolver
import com.evtara.media.capi.models.CapiVideoItem
import com.evtara.media.capi.repository.CapiRepository
import com.evtara.media.feed.factories.FeedCollectionItemFactory
import com.evtara.media.feed.model.FeedSourceResizableImage
import com.evtara.media.feed.repository.FeedConfigurationRepository
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.canAccessContent
import com.evtara.media.um.repository.TokenRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapValue
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Single

/**
 * Registered with Koin as a single instance, so every consumer shares this one token flow and one
 * set of repositories.
 */
@Single
class FetchFeedUseCaseImpl(
    private val capiRepository: CapiRepository,
    private val arcxpRepository: ArcxpRepository,
    @Suppress("UnusedPrivateProperty") private val arcxpImageResolver: ArcxpImageResolver,
    @Suppress("UnusedPrivateProperty") private val arcxpUrlResolver: ArcxpUrlResolver,
    private val tokenRepository: TokenRepository,
    private val feedCollectionItemFactory: FeedCollectionItemFactory,
    private val configurationRepository: FeedConfigurationRepository
) : FetchFeedUseCase {
    /**
     * Adapts the token publisher to a Flow once; each collection of a combined flow subscribes to
     * it anew, and because combine waits for a first value from every source, no mapped state is
     * emitted until the token source has produced one.
     */
    private val tokenFlow = tokenRepository.token.asFlow()

    /**
     * Every throwable collapses to the same UNKNOWN error after its stack trace is printed, so
     * callers of the sync fetch cannot tell failure kinds apart.
     */
    private fun mapCollectionError(throwable: Throwable): FeedCollectionError {
        throwable.printStackTrace()
        return FeedCollectionError.UNKNOWN
    }

    /**
     * Used only by the suspend sync fetch: it reads the token once at call time instead of
     * following the token flow, drops entries the factory returns null for, and, unlike the flow
     * path, does not remove duplicate ids.
     */
    private fun mapArcxpCollectionItems(
        arcxpItems: List<ArcxpCollectionItem>
    ): List<FeedCollectionItem> = arcxpItems.mapNotNull {
        feedCollectionItemFactory.mapArcxpCollectionItem(
            item = it,
            token = tokenRepository.currentToken
        )
    }

    /**
     * The configuration value itself is discarded; combining only makes the feed state wait for a
     * first configuration and re-emit the latest feed state each time the configuration changes,
     * without refetching or remapping the items.
     */
    private fun combineWithConfiguration(
        feedDataState: Flow<DataState<List<FeedCollectionItem>, Throwable>>
    ): Flow<DataState<List<FeedCollectionItem>, Throwable>> {
        return feedDataState.combine(
            configurationRepository.configuration
        ) { dataState, _ -> dataState }
    }

    /**
     * Pairs every DataState with the latest token, so a token change re-maps the current items and
     * updates their lock flags without a new fetch. A null item list is treated as empty, entries
     * the factory cannot map are dropped, and distinctBy keeps the first item for each id: ids a,
     * b, a come out as a, b.
     */
    private fun mapCollectionItemsWithToken(
        feedDataState: Flow<DataState<List<ArcxpCollectionItem>?, Throwable>>
    ): Flow<DataState<List<FeedCollectionItem>, Throwable>> {
        return feedDataState.combine(tokenFlow) { dataState, token -> dataState.mapValue { it to token } }
            .mapValue { (items, token) ->
                items.orEmpty().mapNotNull { arcxpCollectionItem ->
                    feedCollectionItemFactory.mapArcxpCollectionItem(
                        item = arcxpCollectionItem,
                        token = token
                    )
                }.distinctBy { it.id }
            }
    }

    /**
     * Like the collection mapper, but the video list is not nullable and every video maps to an
     * item, so only duplicate ids are removed, keeping the first of each.
     */
    private fun mapCapiVideosWithToken(
        capiVideoDataState: Flow<DataState<List<CapiVideoItem>, Throwable>>
    ): Flow<DataState<List<FeedCollectionItem.Video>, Throwable>> {
        return capiVideoDataState.combine(tokenFlow) { dataState, token -> dataState.mapValue { it to token } }
            .mapValue { (videos, token) ->
                videos.map { video ->
                    mapCapiVideo(video, token)
                }.distinctBy { it.id }
            }
    }

    /**
     * Missing name and description become empty strings. For the thumbnail, images are sorted by
     * width and a missing width counts as 0, so widths 800, 320, 480 pick the 480 image, and none
     * above 400 means no thumbnail. Duration reads only the first content package: 90 seconds
     * gives 90000 ms, while zero, negative or no package gives null. A video is locked only when
     * authentication is required and canAccessContent rejects the token for its resource codes; a
     * null authentication never locks. isLoggedIn holds only for Token.Value.
     */
    private fun mapCapiVideo(
        capiVideoItem: CapiVideoItem,
        token: Token
    ): FeedCollectionItem.Video =
        FeedCollectionItem.Video(
            title = capiVideoItem.name ?: "",
            subtitle = null,
            description = capiVideoItem.desc ?: "",
            displayDate = capiVideoItem.lastModifiedDateTime,
            sectionName = null,
            status = null,
            videoCenterId = null,
            axisId = capiVideoItem.axisId,
            sectionId = null,
            // Smallest image wider than 400 px
            thumbnailImage = capiVideoItem.images?.sortedBy { it.width }
                ?.firstOrNull { image -> (image.width ?: 0) > 400 }
                ?.url?.let { FeedSourceResizableImage(it) },
            durationInMilliseconds = capiVideoItem.contentPackages
                ?.firstOrNull()?.let { contentPackage ->
                    contentPackage.duration.takeIf { duration -> duration > 0 }
                        ?.seconds?.inWholeMilliseconds?.toInt()
                },
            tags = emptyList(),
            shareUrl = null,
            isLive = capiVideoItem.isLive,
            isLocked = capiVideoItem.authentication?.required == true &&
                !canAccessContent(
                    token = token,
                    entitlements = capiVideoItem.resourceCodes
                ),
            isLoggedIn = token is Token.Value,
            entitlements = capiVideoItem.resourceCodes
        )

    /**
     * Single-video counterpart of the list mapper; a token change re-maps the same video so its
     * lock flag follows the user.
     */
    private fun mapCapiVideoWithToken(
        videoDataState: Flow<DataState<CapiVideoItem, Throwable>>
    ): Flow<DataState<FeedCollectionItem.Video, Throwable>> {
        return videoDataState.combine(tokenFlow) { dataState, token -> dataState.mapValue { it to token } }
            .mapValue { (video, token) ->
                mapCapiVideo(video, token)
            }
    }

    /**
     * Only the story part of the response reaches the factory, whose result may be null.
     */
    private fun mapArcxpItem(arcxpItem: ArcxpItemResponse, token: Token) =
        feedCollectionItemFactory.mapArcxpItem(
            item = arcxpItem.story,
            token = token
        )

    /**
     * Keeps the nullable factory result; fetchItem and fetchVideo turn a null value into an error
     * state.
     */
    private fun mapArcxpItemWithToken(
        arcxpItemDataState: Flow<DataState<ArcxpItemResponse, Throwable>>
    ): Flow<DataState<FeedCollectionItem?, Throwable>> {
        return arcxpItemDataState.combine(tokenFlow) { dataState, token -> dataState.mapValue { it to token } }
            .mapValue { (item, token) ->
                mapArcxpItem(item, token)
            }
    }

    /**
     * The request asks for articles, but the mapped list is still filtered by subtype after
     * deduplication, so anything that is not an Article is dropped. Unlike the untyped fetches, no
     * configuration combine is applied.
     */
    override fun fetchArticlesCollectionItems(
        collectionAlias: String,
        from: Int?,
        size: Int?,
        forceRefresh: Boolean
    ): Flow<DataState<List<FeedCollectionItem.Article>, Throwable>> =
        mapCollectionItemsWithToken(
            arcxpRepository.fetchCollectionItems(
                collectionAlias = collectionAlias,
                itemType = ArcxpCollectionItemType.ARTICLE,
                from = from,
                size = size,
                forceRefresh = forceRefresh
            )
        ).mapValue { items ->
            items.filterIsInstance<FeedCollectionItem.Article>()
        }

    /**
     * Section-based twin of the article collection fetch, with the same ARTICLE request,
     * deduplication and subtype filter, and also without the configuration combine.
     */
    override fun fetchArticlesSectionItems(
        sectionId: String,
        from: Int?,
        size: Int?,
        forceRefresh: Boolean
    ): Flow<DataState<List<FeedCollectionItem.Article>, Throwable>> =
        mapCollectionItemsWithToken(
            arcxpRepository.fetchSectionItems(
                sectionId = sectionId,
                itemType = ArcxpCollectionItemType.ARTICLE,
                from = from,
                size = size,
                forceRefresh = forceRefresh
            )
        ).mapValue { items ->
            items.filterIsInstance<FeedCollectionItem.Article>()
        }

    /**
     * Untyped query over several sections and tags; the result keeps every item kind and re-emits
     * when the feed configuration changes.
     */
    override fun fetchBySectionsAndTags(
        sections: List<String>,
        tags: List<String>,
        from: Int?,
        size: Int?,
        forceRefresh: Boolean
    ): Flow<DataState<List<FeedCollectionItem>, Throwable>> =
        combineWithConfiguration(
            mapCollectionItemsWithToken(
                arcxpRepository.fetchBySectionsAndTags(
                    sections = sections,
                    tags = tags,
                    from = from,
                    size = size,
                    forceRefresh = forceRefresh
                )
            )
        )

    /**
     * Single video from the video backend, identified by its axis id and re-mapped whenever the
     * token changes.
     */
    override fun fetchCapiVideo(
        axisId: String,
        forceRefresh: Boolean
    ): Flow<DataState<FeedCollectionItem.Video, Throwable>> =
        mapCapiVideoWithToken(capiRepository.fetchVideo(axisId, forceRefresh))

    /**
     * Video backend collection, mapped locally rather than through the factory and deduplicated by
     * id; size goes straight to the repository and no configuration combine is applied.
     */
    override fun fetchCapiVideosCollectionItems(
        collectionId: String,
        size: Int?,
        forceRefresh: Boolean
    ): Flow<DataState<List<FeedCollectionItem.Video>, Throwable>> =
        mapCapiVideosWithToken(capiRepository.fetchCollection(collectionId, size, forceRefresh))

    /**
     * Requests ALL item types, so no subtype filter runs; output also waits for and follows the
     * feed configuration.
     */
    override fun fetchCollectionItems(
        collectionAlias: String,
        from: Int?,
        size: Int?,
        forceRefresh: Boolean
    ): Flow<DataState<List<FeedCollectionItem>, Throwable>> =
        combineWithConfiguration(
            mapCollectionItemsWithToken(
                arcxpRepository.fetchCollectionItems(
                    collectionAlias = collectionAlias,
                    itemType = ArcxpCollectionItemType.ALL,
                    from = from,
                    size = size,
                    forceRefresh = forceRefresh
                )
            )
        )

    /**
     * One-shot suspend variant that returns an ArcxpResult instead of a flow; the cache flag goes
     * straight to the repository.
     */
    override suspend fun fetchCollectionItemsSync(
        collectionAlias: String,
        shouldIgnoreCache: Boolean,
        from: Int?,
        size: Int?
    ): ArcxpResult<List<FeedCollectionItem>, FeedCollectionError> =
        arcxpRepository.fetchCollectionItems(
            collectionAlias = collectionAlias,
            shouldIgnoreCache = shouldIgnoreCache,
            from = from,
            size = size
        ).mapSuccess {
            // Successful lists are mapped with the token current at this moment, so later sign-in
            // changes are not reflected in the returned items.
            mapArcxpCollectionItems(it)
        }.mapError {
            // Any failure is reduced to FeedCollectionError.UNKNOWN.
            mapCollectionError(it)
        }

    /**
     * Gallery entries from a collection alias, deduplicated and narrowed to Gallery; this path has
     * no configuration combine.
     */
    override fun fetchGalleriesCollectionItems(
        collectionAlias: String,
        from: Int?,
        size: Int?,
        forceRefresh: Boolean
    ): Flow<DataState<List<FeedCollectionItem.Gallery>, Throwable>> =
        mapCollectionItemsWithToken(
            arcxpRepository.fetchCollectionItems(
                collectionAlias = collectionAlias,
                itemType = ArcxpCollectionItemType.GALLERY,
                from = from,
                size = size,
                forceRefresh = forceRefresh
            )
        ).mapValue { items ->
            items.filterIsInstance<FeedCollectionItem.Gallery>()
        }

    /**
     * Unlike the other typed fetches, this one combines with the configuration before filtering,
     * so a configuration change re-runs the Gallery filter on the latest state.
     */
    override fun fetchGalleriesSectionItems(
        sectionId: String,
        from: Int?,
        size: Int?,
        forceRefresh: Boolean
    ): Flow<DataState<List<FeedCollectionItem.Gallery>, Throwable>> =
        combineWithConfiguration(
            mapCollectionItemsWithToken(
                arcxpRepository.fetchSectionItems(
                    sectionId = sectionId,
                    itemType = ArcxpCollectionItemType.GALLERY,
                    from = from,
                    size = size,
                    forceRefresh = forceRefresh
                )
            )
        ).mapValue { items ->
            items.filterIsInstance<FeedCollectionItem.Gallery>()
        }

    /**
     * Items are fetched by id through the same path as fetchVideo, but only the nullability is
     * narrowed here: a story the factory cannot map gives an error state.
     */
    override fun fetchItem(
        id: String,
        forceRefresh: Boolean
    ): Flow<DataState<FeedCollectionItem, Throwable>> =
        mapArcxpItemWithToken(
            arcxpRepository.fetchItem(
                id = id,
                forceRefresh = forceRefresh
            )
        ).map { state ->
            if (state is DataState.Data && state.value == null) {
                // A successful load whose story the factory could not map becomes an error
                // carrying the requested id, so subscribers never receive a Data state with a null
                // value.
                DataState.Error(NoSuchElementException("No feed item for $id"))
            } else {
                // Other states pass through, with any value retyped from nullable to non-null.
                state.mapValue { item -> item as FeedCollectionItem }
            }
        }

    /**
     * Untyped section fetch: every item kind is kept and the output follows configuration changes.
     */
    override fun fetchSectionItems(
        sectionId: String,
        from: Int?,
        size: Int?,
        forceRefresh: Boolean
    ): Flow<DataState<List<FeedCollectionItem>, Throwable>> =
        combineWithConfiguration(
            mapCollectionItemsWithToken(
                arcxpRepository.fetchSectionItems(
                    sectionId = sectionId,
                    itemType = ArcxpCollectionItemType.ALL,
                    from = from,
                    size = size,
                    forceRefresh = forceRefresh
                )
            )
        )

    /**
     * Several sections in one request; the repository call takes no item type, so all kinds come
     * through, deduplicated by id across sections.
     */
    override fun fetchSectionsItems(
        sectionIds: List<String>,
        from: Int?,
        size: Int?,
        forceRefresh: Boolean
    ): Flow<DataState<List<FeedCollectionItem>, Throwable>> =
        combineWithConfiguration(
            mapCollectionItemsWithToken(
                arcxpRepository.fetchSectionsItems(
                    sectionIds = sectionIds,
                    from = from,
                    size = size,
                    forceRefresh = forceRefresh
                )
            )
        )

    /**
     * Uses the generic item endpoint with the video id, so the factory result alone decides the
     * item type.
     */
    override fun fetchVideo(
        videoId: String,
        forceRefresh: Boolean
    ): Flow<DataState<FeedCollectionItem.Video, Throwable>> =
        mapArcxpItemWithToken(
            arcxpRepository.fetchItem(
                id = videoId,
                forceRefresh = forceRefresh
            )
        ).map { state ->
            if (state is DataState.Data && state.value == null) {
                // Same null handling as fetchItem, with the video id in the message.
                DataState.Error(NoSuchElementException("No feed video for $videoId"))
            } else {
                // The mapped item must be a Video; any other subtype makes this cast throw
                // ClassCastException while the flow is collected.
                state.mapValue { item -> item as FeedCollectionItem.Video }
            }
        }

    /**
     * Video entries from a collection alias go through the item factory, not the video backend
     * mapper; non-Video results are dropped.
     */
    override fun fetchVideosCollectionItems(
        collectionAlias: String,
        from: Int?,
        size: Int?,
        forceRefresh: Boolean
    ): Flow<DataState<List<FeedCollectionItem.Video>, Throwable>> =
        mapCollectionItemsWithToken(
            arcxpRepository.fetchCollectionItems(
                collectionAlias = collectionAlias,
                itemType = ArcxpCollectionItemType.VIDEO,
                from = from,
                size = size,
                forceRefresh = forceRefresh
            )
        ).mapValue { items ->
            items.filterIsInstance<FeedCollectionItem.Video>()
        }

    /**
     * Section twin of the video collection fetch, with the same VIDEO request and subtype filter
     * and no configuration combine.
     */
    override fun fetchVideosSectionItems(
        sectionId: String,
        from: Int?,
        size: Int?,
        forceRefresh: Boolean
    ): Flow<DataState<List<FeedCollectionItem.Video>, Throwable>> =
        mapCollectionItemsWithToken(
            arcxpRepository.fetchSectionItems(
                sectionId = sectionId,
                itemType = ArcxpCollectionItemType.VIDEO,
                from = from,
                size = size,
                forceRefresh = forceRefresh
            )
        ).mapValue { items ->
            items.filterIsInstance<FeedCollectionItem.Video>()
        }

    /**
     * Every refresh wraps the repository call's Unit result in Result and does not rethrow; any
     * throwable becomes Result.failure after logging.
     */
    override suspend fun refreshArticlesCollectionItems(
        collectionAlias: String,
        from: Int?,
        size: Int?
    ): Result<Unit> =
        try {
            // Reloads the article entries of the collection that fetchArticlesCollectionItems
            // reads.
            Result.success(
                arcxpRepository.refreshCollectionItems(
                    collectionAlias = collectionAlias,
                    itemType = ArcxpCollectionItemType.ARTICLE,
                    from = from,
                    size = size
                )
            )
        } catch (e: Throwable) {
            // Uses the global Kermit logger directly, tagged Feed.
            val logger: BaseLogger = Logger
            val severity = Severity.Warn
            // The message is built and sent only when the configured minimum severity is Warn or
            // lower, so nothing is formatted when warnings are filtered out.
            if (logger.config.minSeverity <= severity) {
                logger.processLog(severity, "Caught error ${e.message}", e, "Feed")
            }
            // The caught throwable itself is returned, so callers can inspect its type and
            // message.
            Result.failure(e)
        }

    /**
     * Section counterpart of the article collection refresh, again with ARTICLE as the item type.
     */
    override suspend fun refreshArticlesSectionItems(
        sectionId: String,
        from: Int?,
        size: Int?
    ): Result<Unit> =
        try {
            Result.success(
                arcxpRepository.refreshSectionItems(
                    sectionId = sectionId,
                    itemType = ArcxpCollectionItemType.ARTICLE,
                    from = from,
                    size = size
                )
            )
        } catch (e: Throwable) {
            val logger: BaseLogger = Logger
            val severity = Severity.Warn
            if (logger.config.minSeverity <= severity) {
                logger.processLog(severity, "Caught error ${e.message}", e, "Feed")
            }
            Result.failure(e)
        }

    /**
     * Reloads one video in the video backend by axis id, the same key fetchCapiVideo uses.
     */
    override suspend fun refreshCapiVideo(axisId: String): Result<Unit> =
        try {
            Result.success(capiRepository.refreshCapiVideo(axisId))
        } catch (e: Throwable) {
            val logger: BaseLogger = Logger
            val severity = Severity.Warn
            if (logger.config.minSeverity <= severity) {
                logger.processLog(severity, "Caught error ${e.message}", e, "Feed")
            }
            Result.failure(e)
        }

    override suspend fun refreshCapiVideosCollectionItems(
        collectionId: String,
        size: Int?
    ): Result<Unit> =
        try {
            // The video backend collection refresh takes no offset, only the size limit.
            Result.success(capiRepository.refreshCollection(collectionId, size))
        } catch (e: Throwable) {
            val logger: BaseLogger = Logger
            val severity = Severity.Warn
            if (logger.config.minSeverity <= severity) {
                logger.processLog(severity, "Caught error ${e.message}", e, "Feed")
            }
            Result.failure(e)
        }

    /**
     * Refreshes all item types of the collection, matching what fetchCollectionItems requests.
     */
    override suspend fun refreshCollectionItems(collectionAlias: String, from: Int?, size: Int?): Result<Unit> =
        try {
            Result.success(
                arcxpRepository.refreshCollectionItems(
                    collectionAlias = collectionAlias,
                    itemType = ArcxpCollectionItemType.ALL,
                    from = from,
                    size = size
                )
            )
        } catch (e: Throwable) {
            val logger: BaseLogger = Logger
            val severity = Severity.Warn
            if (logger.config.minSeverity <= severity) {
                logger.processLog(severity, "Caught error ${e.message}", e, "Feed")
            }
            Result.failure(e)
        }

    override suspend fun refreshGalleriesCollectionItems(
        collectionAlias: String,
        from: Int?,
        size: Int?
    ): Result<Unit> =
        try {
            // GALLERY refresh for a collection alias, matching fetchGalleriesCollectionItems.
            Result.success(
                arcxpRepository.refreshCollectionItems(
                    collectionAlias = collectionAlias,
                    itemType = ArcxpCollectionItemType.GALLERY,
                    from = from,
                    size = size
                )
            )
        } catch (e: Throwable) {
            val logger: BaseLogger = Logger
            val severity = Severity.Warn
            if (logger.config.minSeverity <= severity) {
                logger.processLog(severity, "Caught error ${e.message}", e, "Feed")
            }
            Result.failure(e)
        }

    override suspend fun refreshGalleriesSectionItems(
        sectionId: String,
        from: Int?,
        size: Int?
    ): Result<Unit> =
        try {
            // GALLERY refresh for a section, matching fetchGalleriesSectionItems.
            Result.success(
                arcxpRepository.refreshSectionItems(
                    sectionId = sectionId,
                    itemType = ArcxpCollectionItemType.GALLERY,
                    from = from,
                    size = size
                )
            )
        } catch (e: Throwable) {
            val logger: BaseLogger = Logger
            val severity = Severity.Warn
            if (logger.config.minSeverity <= severity) {
                logger.processLog(severity, "Caught error ${e.message}", e, "Feed")
            }
            Result.failure(e)
        }

    override suspend fun refreshItem(id: String): Result<Unit> =
        try {
            // Reloads a single item by id; fetchItem and fetchVideo both read through the same
            // item endpoint.
            Result.success(arcxpRepository.refreshItem(id))
        } catch (e: Throwable) {
            val logger: BaseLogger = Logger
            val severity = Severity.Warn
            if (logger.config.minSeverity <= severity) {
                logger.processLog(severity, "Caught error ${e.message}", e, "Feed")
            }
            Result.failure(e)
        }

    override suspend fun refreshSectionItems(sectionId: String, from: Int?, size: Int?): Result<Unit> =
        try {
            // Section refresh with ALL types, matching fetchSectionItems.
            Result.success(
                arcxpRepository.refreshSectionItems(
                    sectionId = sectionId,
                    itemType = ArcxpCollectionItemType.ALL,
                    from = from,
                    size = size
                )
            )
        } catch (e: Throwable) {
            val logger: BaseLogger = Logger
            val severity = Severity.Warn
            if (logger.config.minSeverity <= severity) {
                logger.processLog(severity, "Caught error ${e.message}", e, "Feed")
            }
            Result.failure(e)
        }

    override suspend fun refreshSectionsItems(sectionIds: List<String>, from: Int?, size: Int?): Result<Unit> =
        try {
            // Several sections with no item type, matching fetchSectionsItems.
            Result.success(
                arcxpRepository.refreshSectionsItems(
                    sectionIds = sectionIds,
                    from = from,
                    size = size
                )
            )
        } catch (e: Throwable) {
            val logger: BaseLogger = Logger
            val severity = Severity.Warn
            if (logger.config.minSeverity <= severity) {
                logger.processLog(severity, "Caught error ${e.message}", e, "Feed")
            }
            Result.failure(e)
        }

    override suspend fun refreshVideo(videoId: String): Result<Unit> =
        try {
            // Calls the same refreshItem as refreshItem, because fetchVideo also reads through
            // fetchItem.
            Result.success(arcxpRepository.refreshItem(videoId))
        } catch (e: Throwable) {
            val logger: BaseLogger = Logger
            val severity = Severity.Warn
            if (logger.config.minSeverity <= severity) {
                logger.processLog(severity, "Caught error ${e.message}", e, "Feed")
            }
            Result.failure(e)
        }

    override suspend fun refreshVideosCollectionItems(
        collectionAlias: String,
        from: Int?,
        size: Int?
    ): Result<Unit> =
        try {
            // VIDEO refresh for a collection alias, matching fetchVideosCollectionItems.
            Result.success(
                arcxpRepository.refreshCollectionItems(
                    collectionAlias = collectionAlias,
                    itemType = ArcxpCollectionItemType.VIDEO,
                    from = from,
                    size = size
                )
            )
        } catch (e: Throwable) {
            val logger: BaseLogger = Logger
            val severity = Severity.Warn
            if (logger.config.minSeverity <= severity) {
                logger.processLog(severity, "Caught error ${e.message}", e, "Feed")
            }
            Result.failure(e)
        }

    override suspend fun refreshVideosSectionItems(
        sectionId: String,
        from: Int?,
        size: Int?
    ): Result<Unit> = try {
        // VIDEO refresh for a section, matching fetchVideosSectionItems, with the same logging and
        // failure handling as the other wrappers.
        Result.success(
            arcxpRepository.refreshSectionItems(
                sectionId = sectionId,
                itemType = ArcxpCollectionItemType.VIDEO,
                from = from,
                size = size
            )
        )
    } catch (e: Throwable) {
        val logger: BaseLogger = Logger
        val severity = Severity.Warn
        if (logger.config.minSeverity <= severity) {
            logger.processLog(severity, "Caught error ${e.message}", e, "Feed")
        }
        Result.failure(e)
    }
}
