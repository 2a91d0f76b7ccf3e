/*
 * Serializable navigation payload that opens the video player page for a video center id, filling
 * in the fields that VideoPlayerPageNavigationData declares.
 */
package com.evtara.media.sdk.viewmodel.watchhub

import kotlinx.serialization.Serializable

/**
 * Only videoCenterId and showRecommendations are required; content ids default to empty and both
 * analytics fields to null.
 */
@Serializable
data class VideoCenterIdVideoPlayerPageNavigationData(
    val videoCenterId: String,
    val providedContentIds: List<String> = emptyList(),
    override val showRecommendations: Boolean,
    override val videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData? = null,
    override val videoAnalyticsData: VideoPlayerPageNavigationData.VideoAnalyticsData? = null,
) : VideoPlayerPageNavigationData
