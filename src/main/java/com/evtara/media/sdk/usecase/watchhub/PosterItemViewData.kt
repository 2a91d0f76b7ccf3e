package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.player.model.AxisContentId
import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * One poster of a poster carousel or list: the video it opens, its poster image and whether it is
 * locked behind a subscription.
 */
@Instrumented
data class PosterItemViewData(
    val imageUrl: String,
    val isLocked: Boolean,
    val videoViewData: VideoViewData,
    val showRecommendations: Boolean,
    val videoAnalyticsData: VideoPlayerPageNavigationData.VideoAnalyticsData,
    val accessibilityLabel: String? = null,
    val isLoading: Boolean = false
) {
    companion object {
        /** Placeholder posters shown while the collection loads; each has its own content id. */
        val LOADING_VIEW_DATA_LIST = List(4) { index ->
            PosterItemViewData(
                imageUrl = "",
                isLocked = false,
                videoViewData = VideoViewData(id = AxisContentId(index)),
                showRecommendations = false,
                videoAnalyticsData = VideoPlayerPageNavigationData.VideoAnalyticsData.PREVIEW,
                isLoading = true
            )
        }
    }
}
