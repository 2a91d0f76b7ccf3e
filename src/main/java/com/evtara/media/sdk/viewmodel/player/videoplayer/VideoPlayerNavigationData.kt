/*
 * Carries the content id into the video player screen, along with optional multiplex and analytics
 * data. It is serializable so kotlinx.serialization can encode it as navigation data. Each
 * optional part defaults to null when absent.
 */
package com.evtara.media.sdk.viewmodel.player.videoplayer

import com.evtara.media.player.model.AxisContentId
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import kotlinx.serialization.Serializable

@Serializable
data class VideoPlayerNavigationData(
    val axisContentId: AxisContentId,
    val multiplexNavigationData: MultiplexNavigationData? = null,
    val videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData? = null,
    val videoAnalyticsData: VideoPlayerPageNavigationData.VideoAnalyticsData? = null
)
