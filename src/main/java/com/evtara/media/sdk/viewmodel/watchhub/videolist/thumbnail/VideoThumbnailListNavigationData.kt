/*
 * Holds the arguments needed to open a thumbnail list for one video collection, as a serializable
 * data class. The secondary constructor fills it from a league item and leaves
 * recommendationNavigationData at its null default.
 */
package com.evtara.media.sdk.viewmodel.watchhub.videolist.thumbnail

import com.evtara.media.sdk.model.domain.ApiSource
import com.evtara.media.sdk.usecase.watchhub.WatchHubWidgetViewData
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * Under kotlinx.serialization, every property type used here, including ApiSource and the
 * analytics data, must itself be serializable.
 */
@Serializable
@Instrumented
data class VideoThumbnailListNavigationData(
    val collectionTitle: String? = null,
    val collectionImageUrl: String? = null,
    val collectionUrl: String,
    val collectionId: String?,
    val apiSource: ApiSource,
    val showRecommendations: Boolean,
    val videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData,
    val recommendationNavigationData: RecommendationNavigationData? = null,
) {
    /**
     * recommendationNavigationData is not passed here, so an instance built from a league item
     * always has it null.
     */
    constructor(
        leagueItem: WatchHubWidgetViewData.IconRotatorWatchHubWidgetViewData.Item.LeagueItem,
    ) : this(
        collectionTitle = leagueItem.name,
        collectionImageUrl = leagueItem.imageUrl,
        collectionUrl = leagueItem.videoCollectionUrl,
        collectionId = leagueItem.videoCollectionId,
        apiSource = leagueItem.apiSource,
        showRecommendations = leagueItem.showRecommendations,
        videoWidgetAnalyticsData = leagueItem.videoWidgetAnalyticsData,
    )
}
