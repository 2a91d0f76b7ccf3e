package com.evtara.media.sdk.viewmodel.watchhub.videolist.poster

import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * The poster collection to list, as the thumbnail list's navigation data names it. Serialized with
 * kotlinx.serialization when the list opens.
 */
@Serializable
@Instrumented
data class VideoPosterListNavigationData(
    val collectionTitle: String? = null,
    val collectionImageUrl: String? = null,
    val collectionUrl: String,
    val collectionId: String?,
    val showRecommendations: Boolean,
    val videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData,
)
