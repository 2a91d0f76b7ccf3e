/*
 * Serializable navigation data that opens the video player for one collection, given by its id.
 * Both analytics fields default to null, so callers may leave them out.
 */
package com.evtara.media.sdk.viewmodel.watchhub

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class CapiCollectionVideoPlayerPageNavigationData(
    val collectionId: String,
    override val showRecommendations: Boolean,
    override val videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData? = null,
    override val videoAnalyticsData: VideoPlayerPageNavigationData.VideoAnalyticsData? = null
) : VideoPlayerPageNavigationData
