/*
 * Selects the source of a video thumbnail list from the navigation data and hands the request to
 * one of two injected use cases. Both paths return the same Flow type, so callers never see which
 * source served the list.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.viewmodel.watchhub.videolist.thumbnail.RecommendationNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.videolist.thumbnail.VideoThumbnailListNavigationData
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

@Single
class VideoThumbnailProviderUseCaseImpl(
    private val videoThumbnailUseCase: VideoThumbnailUseCase,
    private val recommendationsListUseCase: VideoRecommendationListUseCase
) : VideoThumbnailProviderUseCase {

    override fun getVideoThumbnailItemViewDataList(
        data: VideoThumbnailListNavigationData,
        themeProvider: ThemeProvider
    ): Flow<DataState<List<VideoThumbnailItemViewData>, Throwable>> {
        // Provided lists load by the current video id, converted to a string, plus the given
        // content ids. Fetched lists ask the recommendation use case, passing its limit and widget
        // URL. Any other recommendation data falls back to loading the collection by URL, id and
        // API source. No branch passes refreshCache, so the collection call keeps its default of
        // false.
        return when (val recommendationData = data.recommendationNavigationData) {
            is RecommendationNavigationData.Provided -> videoThumbnailUseCase.getVideoThumbnailListViewData(
                currentContentId = recommendationData.videoViewData.id.toString(),
                providedContentIds = recommendationData.providedContentIds,
                themeProvider = themeProvider
            )

            is RecommendationNavigationData.Fetched -> recommendationsListUseCase.getRecommendationListViewData(
                limit = recommendationData.limit,
                videoViewData = recommendationData.videoViewData,
                themeProvider = themeProvider,
                recommendationWidgetUrl = recommendationData.url
            )

            else -> videoThumbnailUseCase.getVideoThumbnailListViewData(
                collectionUrl = data.collectionUrl,
                collectionId = data.collectionId,
                source = data.apiSource,
                showRecommendations = data.showRecommendations,
                themeProvider = themeProvider
            )
        }
    }
}
