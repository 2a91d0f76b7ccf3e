/*
 * Builds the recommendation list for a video. It fetches thumbnails for the widget URL, or the
 * video's own collection URL when none is given. It then keeps only videos of the same kind as the
 * current one, reorders them from just after the current video, applies the limit and drops the
 * current video. Errors are replaced by a generic error state.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.player.model.AxisContentId
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.extensions.leftRotate
import com.evtara.media.sdk.extensions.mapErrorAndData
import com.evtara.media.sdk.model.domain.ApiSource
import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.Flow

import org.koin.core.annotation.Single

@Single
@Instrumented
class VideoRecommendationListUseCaseImpl(
    private val videoThumbnailUseCase: VideoThumbnailUseCase,
) : VideoRecommendationListUseCase {

    override fun getRecommendationListViewData(
        limit: Int?,
        videoViewData: VideoViewData,
        themeProvider: ThemeProvider,
        refreshCache: Boolean,
        recommendationWidgetUrl: String?
    ): Flow<DataState<List<VideoThumbnailItemViewData>, Throwable>> {
        return fetchVideoThumbnails(
            recommendationWidgetUrl ?: videoViewData.collectionUrl,
            videoViewData.collectionId ?: "",
            refreshCache,
            videoViewData.source,
            themeProvider
        ).mapErrorAndData(
            { errorState() },
            { videos -> rotateAndLimit(videoViewData, limit, videos) }
        )
    }

    /**
     * A null URL or collection id reaches the thumbnail use case as an empty string.
     */
    private fun fetchVideoThumbnails(
        collectionUrl: String?,
        collectionId: String,
        refreshCache: Boolean,
        source: ApiSource,
        themeProvider: ThemeProvider
    ) = videoThumbnailUseCase.getVideoThumbnailListViewData(
        collectionUrl ?: "",
        collectionId,
        source,
        true,
        refreshCache,
        themeProvider
    )

    /**
     * A null limit means no limit, because it is replaced by Int.MAX_VALUE.
     */
    private fun rotateAndLimit(
        videoViewData: VideoViewData,
        limit: Int?,
        videos: List<VideoThumbnailItemViewData>
    ): List<VideoThumbnailItemViewData> {
        return selectRecommendations(
            filterByLiveOrEpisode(videos, videoViewData),
            videoViewData.id,
            limit ?: Int.MAX_VALUE
        )
    }

    private fun filterByLiveOrEpisode(
        videos: List<VideoThumbnailItemViewData>,
        videoViewData: VideoViewData
    ): List<VideoThumbnailItemViewData> {
        if (videos.isEmpty()) return videos

        // The current video sets the kind: live matches live, an episode matches episodes, and
        // anything else matches videos that are neither live nor episodes.
        return when {
            videoViewData.isLive -> videos.filter { it.videoViewData.isLive }
            videoViewData.episode != null -> videos.filter { it.videoViewData.episode != null }
            else -> videos.filter { !it.videoViewData.isLive && it.videoViewData.episode == null }
        }
    }

    private fun selectRecommendations(
        videos: List<VideoThumbnailItemViewData>,
        currentAxisId: AxisContentId,
        limit: Int
    ): List<VideoThumbnailItemViewData> {
        // When the current video is absent, indexOfFirst gives -1, so the rotation amount is 0; a
        // current video at index 2 gives an amount of 3. Because take runs before the filter, a
        // current video inside the first limit items leaves limit minus one results.
        val currentIndex = videos.indexOfFirst { it.videoViewData.id == currentAxisId }
        return videos
            .leftRotate(currentIndex + 1)
            .take(limit)
            .filter { it.videoViewData.id != currentAxisId }
    }

    private fun errorState(): DataState<List<VideoThumbnailItemViewData>, Throwable> = DataState.error(Throwable())
}
