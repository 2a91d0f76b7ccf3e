/*
 * Holds what a video player page needs to open (the video, optional content ids, a recommendations
 * flag and optional analytics) and can bundle the video with its analytics.
 */
package com.evtara.media.sdk.viewmodel.watchhub

import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import kotlinx.serialization.Serializable

@Serializable
data class DefaultVideoPlayerPageNavigationData(
    val videoViewData: VideoViewData,
    val providedContentIds: List<String> = emptyList(),
    override val showRecommendations: Boolean,
    override val videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData? = null,
    override val videoAnalyticsData: VideoPlayerPageNavigationData.VideoAnalyticsData? = null
) : VideoPlayerPageNavigationData {

    /**
     * Leaves out providedContentIds and showRecommendations; either analytics value may be null.
     */
    fun toVideoViewDataAndAnalytics(): VideoPlayerPageNavigationData.VideoViewDataAndAnalytics {
        return VideoPlayerPageNavigationData.VideoViewDataAndAnalytics(
            videoViewData,
            videoAnalyticsData,
            videoWidgetAnalyticsData
        )
    }
}
