/*
 * Builds watch-hub carousel view data as flows of DataState, for both showcase carousels and
 * video-thumbnail carousels. Each public entry point combines the theme's dark-mode flow with the
 * thumbnail list from VideoThumbnailUseCase, then maps the list into a widget view-data object. A
 * loading, empty or failed list becomes InvalidWatchHubWidgetViewData wrapped as data, not as an
 * error. Video-thumbnail carousels branch on style: a preview style first resolves a preview URL
 * from a CAPI nested collection, and a multi-collection style fans out into one regular carousel
 * per nested collection and merges them into a composite.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.extensions.dataStateValue
import com.evtara.media.sdk.extensions.mapErrorAndData
import com.evtara.media.sdk.extensions.safeReplace
import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.ShowcaseCarouselWatchHubWidget
import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.VideoThumbnailCarouselWidget
import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.toColorResource
import com.evtara.media.sdk.model.domain.ApiSource
import com.evtara.media.sdk.repository.impl.WatchHubWidgetsRepository
import com.evtara.media.sdk.resource.ZenvaZoColorResource
import com.evtara.media.sdk.usecase.analytics.receiver.AnalyticsReceiver
import com.evtara.media.sdk.usecase.watchhub.WatchHubWidgetViewData.CompositeWatchHubWidgetViewData
import com.evtara.media.sdk.usecase.watchhub.WatchHubWidgetViewData.InvalidWatchHubWidgetViewData
import com.evtara.media.sdk.usecase.watchhub.WatchHubWidgetViewData.VideoThumbnailCarouselWidgetViewData
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.evtara.media.utils.extensions.toFlow
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.flow.extensions.flatMapLatestDataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.combine
import org.koin.core.annotation.Single

@Single
internal class VideoThumbnailCarouselWidgetUseCaseImpl(
    private val thumbnailUseCase: VideoThumbnailUseCase,
    private val watchHubWidgetsRepository: WatchHubWidgetsRepository
) : VideoThumbnailCarouselWidgetUseCase {

    /**
     * An empty thumbnail list yields InvalidWatchHubWidgetViewData instead of a carousel with no
     * items. A missing title becomes an empty string, and the analytics title comes from
     * analyticsName rather than from title.
     */
    private fun createShowcaseCarouselViewData(
        videoThumbnailList: List<VideoThumbnailItemViewData>,
        showcaseCarouselWidget: ShowcaseCarouselWatchHubWidget,
        widgetPosition: Int,
        tabName: String,
        isDarkTheme: Boolean
    ): WatchHubWidgetViewData {
        return if (videoThumbnailList.isNotEmpty()) {
            WatchHubWidgetViewData.ShowcaseCarouselWidgetViewData(
                id = WatchHubWidgetViewData.ShowcaseCarouselWidgetViewData.createId(widgetPosition),
                title = showcaseCarouselWidget.title.orEmpty().uppercase(),
                imageUrl = showcaseCarouselWidget.imageUrl?.themedImageUrl(isDarkTheme),
                items = videoThumbnailList,
                collectionUrl = showcaseCarouselWidget.url,
                collectionId = showcaseCarouselWidget.collectionId,
                apiSource = showcaseCarouselWidget.source,
                showRecommendations = showcaseCarouselWidget.showRecommendations,
                videoWidgetAnalyticsData = VideoPlayerPageNavigationData.VideoWidgetAnalyticsData(
                    videoCollectionTitle = showcaseCarouselWidget.analyticsName.orEmpty().uppercase(),
                    tabName = tabName,
                    widgetPosition = widgetPosition,
                    shelfType = AnalyticsReceiver.ShelfType.ROTATOR,
                    interactionType = AnalyticsReceiver.InteractionType.PAGE_SCREEN,
                    url = showcaseCarouselWidget.url,
                    collectionId = showcaseCarouselWidget.collectionId
                )
            )
        } else {
            InvalidWatchHubWidgetViewData
        }
    }

    /**
     * Unlike the showcase variant, a missing title stays null here, while the analytics title
     * falls back to an empty string. A missing or absent background colour maps to
     * ZenvaZoColorResource.NONE.
     */
    private fun createVideoThumbnailCarouselViewData(
        videoThumbnailList: List<VideoThumbnailItemViewData>,
        videoThumbnailCarouselWidget: VideoThumbnailCarouselWidget,
        widgetPosition: Int,
        tabName: String,
        isDarkTheme: Boolean
    ): WatchHubWidgetViewData {
        return if (videoThumbnailList.isNotEmpty()) {
            WatchHubWidgetViewData.VideoThumbnailCarouselWidgetViewData(
                id = VideoThumbnailCarouselWidgetViewData.createId(widgetPosition),
                items = videoThumbnailList,
                title = videoThumbnailCarouselWidget.title?.uppercase(),
                imageUrl = videoThumbnailCarouselWidget.imageUrl?.themedImageUrl(isDarkTheme),
                size = videoThumbnailCarouselWidget.size,
                collectionUrl = videoThumbnailCarouselWidget.url,
                collectionId = videoThumbnailCarouselWidget.collectionId,
                apiSource = videoThumbnailCarouselWidget.source,
                showRecommendations = videoThumbnailCarouselWidget.showRecommendations,
                videoWidgetAnalyticsData = VideoPlayerPageNavigationData.VideoWidgetAnalyticsData(
                    videoCollectionTitle = videoThumbnailCarouselWidget.title?.uppercase().orEmpty(),
                    tabName = tabName,
                    widgetPosition = widgetPosition,
                    shelfType = AnalyticsReceiver.ShelfType.ROTATOR,
                    interactionType = AnalyticsReceiver.InteractionType.PAGE_SCREEN,
                    url = videoThumbnailCarouselWidget.url,
                    collectionId = videoThumbnailCarouselWidget.collectionId
                ),
                backgroundImageUrl = videoThumbnailCarouselWidget.backgroundImageUrl,
                backgroundColor = videoThumbnailCarouselWidget.backgroundColor?.toColorResource()
                    ?: ZenvaZoColorResource.NONE,
                logoImageUrl = videoThumbnailCarouselWidget.logoUrl,
                buttonText = videoThumbnailCarouselWidget.buttonText?.uppercase(),
                secondButtonDeepLink = videoThumbnailCarouselWidget.secondButtonDeepLink,
                style = videoThumbnailCarouselWidget.style
            )
        } else {
            InvalidWatchHubWidgetViewData
        }
    }

    // Gives each sub-collection of a widget its own position, distinct from other widgets.
    private fun computeItemId(position: Int, itemPosition: Int): Int {
        // Example: widget position 2 and sub-collection index 3 give 3 * 10000 + 3 = 30003. The
        // ranges of two widgets stay apart only while itemPosition is below 10000.
        return (position + 1) * 10000 + itemPosition
    }

    /**
     * Loads the nested collection list once, then starts one thumbnail flow per nested item. Each
     * item reuses this widget with the item's url, collectionId and name and with REGULAR style.
     * The results are merged into a single CompositeWatchHubWidgetViewData.
     */
    private fun fetchMultiCollectionsViewData(
        themeProvider: ThemeProvider,
        videoThumbnailCarouselWidget: VideoThumbnailCarouselWidget,
        widgetPosition: Int,
        tabName: String,
        refreshCache: Boolean
    ): Flow<DataState<WatchHubWidgetViewData, Throwable>> {
        // A failed nested-collection request is mapped to an invalid widget emitted as data. An
        // empty item list short-circuits to a single invalid widget. Otherwise, combine waits
        // until every sub-flow has emitted, and then re-emits whenever any sub-flow changes.
        // States without a value are dropped from the composite. The filter suppresses composites
        // with no items, so nothing is emitted until at least one sub-carousel has a value.
        return fetchCapiMultiCollectionFlow(
            collectionsUrl = videoThumbnailCarouselWidget.collectionsUrl,
            collectionId = videoThumbnailCarouselWidget.collectionId,
            previewUrl = videoThumbnailCarouselWidget.url,
            source = videoThumbnailCarouselWidget.source,
            refreshCache = refreshCache
        ).mapErrorAndData(
            errorMapper = { InvalidWatchHubWidgetViewData.toFlow().dataStateValue },
            dataMapper = {
                it.items.ifEmpty { return@mapErrorAndData flowOf(InvalidWatchHubWidgetViewData) }
                it.items.mapIndexed { index, item ->
                    fetchVideoThumbnailFlow(
                        themeProvider,
                        videoThumbnailCarouselWidget.copy(
                            url = item.url,
                            collectionId = item.collectionId,
                            title = item.name,
                            style = VideoThumbnailCarouselWidget.Style.REGULAR
                        ),
                        computeItemId(widgetPosition, index),
                        tabName,
                        refreshCache
                    )
                }.let { list -> combine(list) { CompositeWatchHubWidgetViewData(it.mapNotNull { i -> i.value() }.toList()) } }
                    .filter { it.items.isNotEmpty() }
            }
        ).flatMapLatestDataState {
            // Each view-data flow chosen by the mapper above is flattened into the result, and
            // every value it emits is wrapped as a Data state.
            it.map { data -> data.dataStateValue }
        }
    }

    /**
     * A two-step load: first the preview URL is built from the nested collection's media ids, then
     * thumbnails are fetched from that URL. transformLatest cancels the thumbnail flow for an
     * older preview state as soon as a newer state arrives.
     */
    private fun fetchPreviewViewData(
        themeProvider: ThemeProvider,
        videoThumbnailCarouselWidget: VideoThumbnailCarouselWidget,
        widgetPosition: Int,
        tabName: String,
        refreshCache: Boolean
    ): Flow<DataState<WatchHubWidgetViewData, Throwable>> {
        return fetchCapiPreviewFlow(
            collectionsUrl = videoThumbnailCarouselWidget.collectionsUrl,
            collectionId = videoThumbnailCarouselWidget.collectionId,
            previewUrl = videoThumbnailCarouselWidget.url,
            source = videoThumbnailCarouselWidget.source,
            refreshCache = refreshCache
        ).transformLatest {
            // Only a Data state triggers the thumbnail fetch, using the widget copied with the
            // resolved previewUrl. Errors become an invalid widget as data, and Pending is passed
            // on as a fresh Pending.
            emitAll(
                when (it) {
                    is DataState.Data -> fetchVideoThumbnailFlow(
                        themeProvider,
                        videoThumbnailCarouselWidget.copy(url = it.value.previewUrl),
                        widgetPosition,
                        tabName,
                        refreshCache
                    )

                    is DataState.Error -> flowOf(InvalidWatchHubWidgetViewData.dataStateValue)
                    is DataState.Pending -> flowOf(DataState.Pending())
                }
            )
        }
    }

    /**
     * Re-emits whenever either the dark-theme flag or the thumbnail state changes. This lets the
     * themed image URL follow theme switches without refetching.
     */
    private fun fetchVideoThumbnailFlow(
        themeProvider: ThemeProvider,
        videoThumbnailCarouselWidget: VideoThumbnailCarouselWidget,
        widgetPosition: Int,
        tabName: String,
        refreshCache: Boolean
    ): Flow<DataState<WatchHubWidgetViewData, Throwable>> {
        return themeProvider.isDark().combine(
            thumbnailUseCase.getVideoThumbnailListViewData(
                videoThumbnailCarouselWidget.url,
                videoThumbnailCarouselWidget.collectionId,
                videoThumbnailCarouselWidget.source,
                videoThumbnailCarouselWidget.showRecommendations,
                refreshCache,
                themeProvider
            )
        ) { isDarkTheme, videoThumbnailsDataState ->
            if (videoThumbnailsDataState.isError()) {
                // A thumbnail error is turned into an invalid widget delivered as data. Callers
                // therefore see a widget to skip rather than a failed flow.
                return@combine InvalidWatchHubWidgetViewData.dataStateValue
            }
            // Non-error states keep their kind, and only the contained list is converted. An empty
            // list ends up as InvalidWatchHubWidgetViewData through the creator's empty check.
            videoThumbnailsDataState.mapData {
                createVideoThumbnailCarouselViewData(
                    it,
                    videoThumbnailCarouselWidget,
                    widgetPosition,
                    tabName,
                    isDarkTheme
                )
            }
        }
    }

    /**
     * Supports only the CAPI source. It needs both collectionsUrl and collectionId, and emits a
     * single error state if either is null. The "{MediaIds}" placeholder in previewUrl is replaced
     * by the nested item ids joined with commas. For example, items with ids a and b turn
     * ".../{MediaIds}" into ".../a,b".
     */
    private fun fetchCapiPreviewFlow(
        collectionsUrl: String?,
        collectionId: String?,
        previewUrl: String,
        source: ApiSource,
        refreshCache: Boolean
    ): Flow<DataState<PreviewVideoThumbnailListViewData, Throwable>> {
        return when (source) {
            ApiSource.CAPI -> {
                // takeIf only checks collectionId. The elvis return@let null supplies the non-null
                // value inside the lambda, and both null paths fall through to the error flow
                // below.
                collectionsUrl?.takeIf { collectionId != null }?.let {
                    watchHubWidgetsRepository.fetchCapiNestedMediaCollection(
                        nestedCollectionUrl = it,
                        collectionId = collectionId ?: return@let null,
                        refreshCache = refreshCache
                    ).mapValue { capiNestedCollectionResponse ->
                        PreviewVideoThumbnailListViewData(previewUrl.safeReplace("{MediaIds}", capiNestedCollectionResponse.items.joinToString(separator = ",") { m -> m.id }))
                    }
                } ?: flowOf(DataState.error(Throwable("collectionsUrl and collectionId must be provided")))
            }
        }
    }

    /**
     * Same preconditions and error as the preview flow. Instead of joining ids, each nested item
     * becomes its own collection entry.
     */
    private fun fetchCapiMultiCollectionFlow(
        collectionsUrl: String?,
        collectionId: String?,
        previewUrl: String,
        source: ApiSource,
        refreshCache: Boolean
    ): Flow<DataState<MultiCollectionsVideoThumbnailListViewData, Throwable>> {
        return when (source) {
            ApiSource.CAPI -> {
                collectionsUrl?.takeIf { collectionId != null }?.let {
                    watchHubWidgetsRepository.fetchCapiNestedMediaCollection(
                        nestedCollectionUrl = it,
                        collectionId = collectionId ?: return@let null,
                        refreshCache = refreshCache
                    ).mapValue { capiNestedCollectionResponse ->
                        MultiCollectionsVideoThumbnailListViewData(
                            capiNestedCollectionResponse.items.map {
                                // Every entry shares the widget's own url and differs only by
                                // collectionId and name. The thumbnail use case receives each
                                // entry's collectionId alongside that shared url.
                                MultiCollectionsVideoThumbnailListViewData.VideoCollectionItem(
                                    collectionId = it.id,
                                    name = it.name,
                                    url = previewUrl
                                )
                            }
                        )
                    }
                } ?: flowOf(DataState.error(Throwable("collectionsUrl and collectionId must be provided")))
            }
        }
    }

    /**
     * Mirrors fetchVideoThumbnailFlow but builds showcase view data. It has no style branching and
     * no nested-collection lookup, and index is used directly as the widget position for the id
     * and analytics.
     */
    override fun getShowcaseCarouselWidgetViewData(
        themeProvider: ThemeProvider,
        showcaseCarouselWidget: ShowcaseCarouselWatchHubWidget,
        index: Int,
        tabName: String,
        refreshCache: Boolean
    ): Flow<DataState<WatchHubWidgetViewData, Throwable>> {
        return themeProvider.isDark().combine(
            thumbnailUseCase.getVideoThumbnailListViewData(
                showcaseCarouselWidget.url,
                showcaseCarouselWidget.collectionId,
                showcaseCarouselWidget.source,
                showcaseCarouselWidget.showRecommendations,
                refreshCache,
                themeProvider
            )
        ) { isDarkTheme, videoThumbnailsDataState ->
            if (videoThumbnailsDataState.isError()) {
                // As with video carousels, a failed thumbnail load is reported as an invalid
                // widget in a data state.
                return@combine InvalidWatchHubWidgetViewData.dataStateValue
            }
            videoThumbnailsDataState.mapData {
                createShowcaseCarouselViewData(
                    it,
                    showcaseCarouselWidget,
                    index,
                    tabName,
                    isDarkTheme
                )
            }
        }
    }

    override fun getVideoThumbnailCarouselWidgetViewData(
        themeProvider: ThemeProvider,
        videoThumbnailCarouselWidget: VideoThumbnailCarouselWidget,
        index: Int,
        tabName: String,
        refreshCache: Boolean
    ): Flow<DataState<WatchHubWidgetViewData, Throwable>> {
        // COLLECTIONS_PREVIEW and MULTI_COLLECTIONS need the nested-collection lookup first. Every
        // other style, including REGULAR, fetches thumbnails straight from the widget's url.
        return when (videoThumbnailCarouselWidget.style) {
            VideoThumbnailCarouselWidget.Style.COLLECTIONS_PREVIEW -> fetchPreviewViewData(themeProvider, videoThumbnailCarouselWidget, index, tabName, refreshCache)
            VideoThumbnailCarouselWidget.Style.MULTI_COLLECTIONS -> fetchMultiCollectionsViewData(themeProvider, videoThumbnailCarouselWidget, index, tabName, refreshCache)
            else -> fetchVideoThumbnailFlow(themeProvider, videoThumbnailCarouselWidget, index, tabName, refreshCache)
        }
    }
}
