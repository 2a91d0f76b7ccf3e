/*
 * Turns a stream of recommendation settings into a stream of watch-hub widget view data for two
 * widget kinds: one built from provided video ids and one built from fetched recommendations. Both
 * public methods restart their work with transformLatest whenever new settings arrive. Each gets
 * thumbnail items from an injected use case and passes every list, with the current dark-theme
 * flag, through createWidgetViewData. Error states and empty lists both become
 * InvalidWatchHubWidgetViewData, wrapped with dataStateValue, so callers receive an invalid widget
 * as data rather than an error.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.extensions.dataStateValue
import com.evtara.media.sdk.model.configuration.ThemedImageUrl
import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.ProvidedVideosWidget
import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.VideoRecommendationsWidget
import com.evtara.media.sdk.model.domain.ApiSource
import com.evtara.media.sdk.usecase.analytics.receiver.AnalyticsReceiver
import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.sdk.usecase.watchhub.WatchHubWidgetViewData.InvalidWatchHubWidgetViewData
import com.evtara.media.sdk.viewmodel.watchhub.RecommendationsSettings
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import org.koin.core.annotation.Single

/**
 * Koin provides a single instance, which holds no mutable state of its own, only the two injected
 * use cases.
 */
@Instrumented
@Single
class VideoRecommendationsWidgetUseCaseImpl(
    private val videoThumbnailUseCase: VideoThumbnailUseCase,
    private val videoRecommendationListUseCase: VideoRecommendationListUseCase
) : VideoRecommendationsWidgetUseCase {
    /**
     * Builds one widget's view data from an already loaded thumbnail list. The index is used both
     * as the seed for the widget id and as the analytics widgetPosition. The title and analytics
     * name are uppercased, so "top picks" becomes "TOP PICKS".
     */
    private fun createWidgetViewData(
        videoThumbnailList: List<VideoThumbnailItemViewData>,
        data: VideoViewData,
        imageUrl: ThemedImageUrl?,
        analyticsName: String?,
        title: String?,
        limit: Int,
        url: String?,
        index: Int,
        tabName: String,
        isDark: Boolean
    ): WatchHubWidgetViewData {
        // An empty list yields the invalid widget, so no widget is built when there is nothing to
        // show.
        return if (videoThumbnailList.isEmpty()) {
            InvalidWatchHubWidgetViewData
        } else {
            // The list is non-empty here, so the first item's source is used when present, and
            // otherwise the current video's source applies.
            val source = videoThumbnailList.firstOrNull()?.videoViewData?.source ?: data.source
            // The bottom limit is always marked visible and set to the configured limit. A missing
            // analytics name or collection URL becomes an empty string in the analytics data.
            WatchHubWidgetViewData.VideoRecommendationsWidgetViewData(
                id = WatchHubWidgetViewData.VideoRecommendationsWidgetViewData.createId(index),
                items = videoThumbnailList,
                videoWidgetAnalyticsData = VideoPlayerPageNavigationData.VideoWidgetAnalyticsData(
                    videoCollectionTitle = analyticsName?.uppercase() ?: "",
                    tabName = tabName,
                    widgetPosition = index,
                    shelfType = AnalyticsReceiver.ShelfType.ROTATOR,
                    interactionType = AnalyticsReceiver.InteractionType.PAGE_SCREEN,
                    url = data.collectionUrl ?: "",
                    collectionId = data.collectionId
                ),
                title = title?.uppercase(),
                imageUrl = imageUrl?.themedImageUrl(isDark),
                null,
                collectionUrl = when (source) {
                    // When the resolved source is CAPI, the collection URL and id come from the
                    // current video.
                    ApiSource.CAPI -> data.collectionUrl
                },
                collectionId = when (source) {
                    ApiSource.CAPI -> data.collectionId
                },
                apiSource = source,
                isBottomLimitVisible = true,
                bottomLimit = limit,
                false,
            )
        }
    }

    /**
     * The items come from the settings' providedContentIds, which are looked up together with the
     * current video id converted to a string.
     */
    override fun getProvidedVideoIdsWidgetViewData(
        themeProvider: ThemeProvider,
        providedVideosWidget: ProvidedVideosWidget,
        index: Int,
        recommendationsSettings: Flow<RecommendationsSettings.Data>,
        tabName: String
    ): Flow<DataState<WatchHubWidgetViewData, Throwable>> {
        // The theme flag is combined before transformLatest, so either a new settings value or a
        // theme change cancels the running thumbnail lookup and starts a new one.
        return recommendationsSettings
            .combine(themeProvider.isDark()) { data, isDark -> Pair(data, isDark) }
            .transformLatest { (data, isDark) ->
                val videoThumbnailListDataState = videoThumbnailUseCase.getVideoThumbnailListViewData(
                    currentContentId = data.videoViewData.id.toString(),
                    providedContentIds = data.providedContentIds,
                    themeProvider = themeProvider
                )

                emitAll(
                    videoThumbnailListDataState.map { dataState ->
                        if (dataState.isError()) {
                            // A failed lookup is reported as data holding the invalid widget, not
                            // as an error state.
                            InvalidWatchHubWidgetViewData.dataStateValue
                        } else {
                            // Non-error states keep their kind, and only their list is mapped into
                            // a widget; url is passed as null on this path.
                            dataState.mapData { videoThumbnailItemList ->
                                createWidgetViewData(
                                    videoThumbnailList = videoThumbnailItemList,
                                    data = data.videoViewData,
                                    imageUrl = providedVideosWidget.imageUrl,
                                    analyticsName = providedVideosWidget.analyticsName,
                                    title = providedVideosWidget.title,
                                    limit = providedVideosWidget.limit,
                                    url = null,
                                    index = index,
                                    tabName = tabName,
                                    isDark = isDark
                                )
                            }
                        }
                    }
                )
            }
    }

    /**
     * refreshCache and the widget URL go straight to the recommendation list use case. The
     * widget's limit serves both as the fetch size and as the displayed bottom limit.
     */
    override fun getVideoRecommendationsWidgetViewData(
        themeProvider: ThemeProvider,
        videoRecommendationsWidget: VideoRecommendationsWidget,
        index: Int,
        recommendationsSettings: Flow<RecommendationsSettings.Data>,
        tabName: String,
        refreshCache: Boolean
    ): Flow<DataState<WatchHubWidgetViewData, Throwable>> {
        // Each settings value replaces the previous inner flow, which cancels any recommendation
        // request still in flight.
        return recommendationsSettings.transformLatest { data ->
            val flowDataState = if (data.showRecommendations.not()) {
                // When recommendations are turned off, a single invalid widget is emitted and no
                // request is made.
                flowOf(InvalidWatchHubWidgetViewData.dataStateValue)
            } else {
                // Here the theme is combined inside the transform, so a theme change only rebuilds
                // the view data from the latest list and does not restart the recommendation
                // request.
                themeProvider.isDark().combine(
                    videoRecommendationListUseCase.getRecommendationListViewData(
                        limit = videoRecommendationsWidget.limit,
                        videoViewData = data.videoViewData,
                        themeProvider = themeProvider,
                        refreshCache = refreshCache,
                        recommendationWidgetUrl = videoRecommendationsWidget.url
                    )
                ) { isDark, dataState ->
                    if (dataState.isError()) {
                        // Errors become the invalid widget as data, the same as on the
                        // provided-ids path.
                        InvalidWatchHubWidgetViewData.dataStateValue
                    } else {
                        dataState.mapData { videoThumbnailItemList ->
                            createWidgetViewData(
                                videoThumbnailList = videoThumbnailItemList,
                                data = data.videoViewData,
                                imageUrl = videoRecommendationsWidget.imageUrl,
                                analyticsName = videoRecommendationsWidget.analyticsName,
                                title = videoRecommendationsWidget.title,
                                limit = videoRecommendationsWidget.limit,
                                url = videoRecommendationsWidget.url,
                                index = index,
                                tabName = tabName,
                                isDark = isDark
                            )
                        }
                    }
                }
            }

            // emitAll keeps collecting the chosen flow until the next settings value cancels it.
            emitAll(flowDataState)
        }
    }
}
