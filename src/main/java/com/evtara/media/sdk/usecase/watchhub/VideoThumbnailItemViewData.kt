/*
 * Holds the display fields for one video thumbnail, together with its nested VideoViewData and
 * analytics data, and offers ready-made loading placeholders. Real items take every required field
 * from the caller. Placeholders set isLoading to true and fill the text fields with filler
 * strings.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.player.model.AxisContentId
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import kotlinx.serialization.Serializable

/**
 * Because the class is serialized through kotlinx.serialization, every property type, including
 * VideoViewData, VideoAnalyticsData and ZenvaZoImageResources, needs a serializer. The last four
 * properties have defaults, so callers may leave them out and get a non-loading, unauthorized item
 * with no channel tag or accessibility text.
 */
@Serializable
data class VideoThumbnailItemViewData(
    val headerImageUrl: String,
    val headerTitle: String,
    val title: String,
    val thumbnailUrl: String,
    val isLive: Boolean,
    val videoDuration: String,
    val information: String,
    val videoViewData: VideoViewData,
    val providedContentIds: List<String>,
    val showRecommendations: Boolean,
    val videoAnalyticsData: VideoPlayerPageNavigationData.VideoAnalyticsData,
    val channelTagImage: ZenvaZoImageResources? = null,
    val isUserAuthorized: Boolean = false,
    val isLoading: Boolean = false,
    val accessibilityText: String? = null,
) {
    /**
     * Holds both a single placeholder and a list of them, built once when the companion is first
     * used.
     */
    companion object {
        // Placeholder items shown while the real content is loading.
        val LOADING_VIEW_DATA = VideoThumbnailItemViewData(
            headerImageUrl = "",
            headerTitle = "Lorem ipsum",
            thumbnailUrl = "",
            videoDuration = "duration",
            information = "6h ago",
            videoViewData = VideoViewData(
                id = AxisContentId(11),
                desc = "Lorem ipsum lorem ipsum lorem ipsum lorem ipsum"
            ),
            title = "Lorem ipsum Title",
            providedContentIds = emptyList<String>(),
            showRecommendations = true,
            isLive = false,
            videoAnalyticsData = VideoPlayerPageNavigationData.VideoAnalyticsData(
                videoPosition = -1,
                contentCategory = ""
            ),
            channelTagImage = ZenvaZoImageResources.TSN_3_CHANNEL_LOGO,
            isLoading = true,
        )
        /**
         * Indices 0 to 3 become the content ids. Data class equality compares every property, so
         * no two of these four items are equal to each other or to LOADING_VIEW_DATA, whose id is
         * 11.
         */
        val LOADING_VIEW_DATA_LIST = List(4) { index -> createLoadingViewData(index) }

        /**
         * This duplicates every field of LOADING_VIEW_DATA except the content id. A change to one
         * placeholder must be repeated in the other to keep them alike.
         */
        private fun createLoadingViewData(id: Int) = VideoThumbnailItemViewData(
            headerImageUrl = "",
            headerTitle = "Lorem ipsum",
            thumbnailUrl = "",
            videoDuration = "duration",
            information = "6h ago",
            videoViewData = VideoViewData(
                id = AxisContentId(id),
                desc = "Lorem ipsum lorem ipsum lorem ipsum lorem ipsum"
            ),
            title = "Lorem ipsum Title",
            providedContentIds = emptyList<String>(),
            showRecommendations = true,
            isLive = false,
            videoAnalyticsData = VideoPlayerPageNavigationData.VideoAnalyticsData(
                videoPosition = -1,
                contentCategory = ""
            ),
            channelTagImage = ZenvaZoImageResources.TSN_3_CHANNEL_LOGO,
            isLoading = true,
        )
    }
}
