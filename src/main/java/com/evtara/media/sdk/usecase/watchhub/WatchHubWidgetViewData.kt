package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.PosterCarouselWidget
import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.VideoThumbnailCarouselWidget
import com.evtara.media.sdk.model.domain.ApiSource
import com.evtara.media.sdk.resource.ZenvaZoColorResource
import com.evtara.media.sdk.usecase.analytics.receiver.AnalyticsReceiver
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData.VideoWidgetAnalyticsData
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * One widget of a watch hub page, as its use case builds it. The id is made from the widget's
 * position on the page, so [updatePosition] gives a widget the id and analytics position of the
 * place it ends up in once composites are flattened and invalid widgets dropped.
 */
@Instrumented
sealed interface WatchHubWidgetViewData {
    val id: String

    fun updatePosition(position: Int): WatchHubWidgetViewData

    /** A widget whose title opens the full list of its videos. */
    interface VideoThumbnailListViewData {
        val title: String?
        val imageUrl: String?
        val logoImageUrl: String?
        val collectionUrl: String?
        val collectionId: String?
        val apiSource: ApiSource
        val showRecommendations: Boolean
        val videoWidgetAnalyticsData: VideoWidgetAnalyticsData
    }

    @Instrumented
    data class VideoThumbnailCarouselWidgetViewData(
        override val id: String,
        val items: List<VideoThumbnailItemViewData>,
        override val title: String?,
        override val imageUrl: String?,
        val size: VideoThumbnailCarouselWidget.Size,
        override val collectionUrl: String?,
        override val collectionId: String?,
        override val apiSource: ApiSource,
        override val showRecommendations: Boolean,
        override val videoWidgetAnalyticsData: VideoWidgetAnalyticsData,
        val backgroundImageUrl: String? = null,
        val backgroundColor: ZenvaZoColorResource = ZenvaZoColorResource.NONE,
        override val logoImageUrl: String? = null,
        val buttonText: String? = null,
        val secondButtonDeepLink: String? = null,
        val style: VideoThumbnailCarouselWidget.Style? = null,
        val isLoading: Boolean = false
    ) : WatchHubWidgetViewData, VideoThumbnailListViewData {
        override fun updatePosition(position: Int) = copy(
            id = createId(position),
            videoWidgetAnalyticsData = videoWidgetAnalyticsData.copy(widgetPosition = position)
        )

        companion object {
            fun createId(position: Int) = "${VideoThumbnailCarouselWidget.TYPE_NAME}_$position"
        }
    }

    @Instrumented
    data class ShowcaseCarouselWidgetViewData(
        override val id: String,
        override val title: String,
        override val imageUrl: String?,
        val items: List<VideoThumbnailItemViewData>,
        override val collectionUrl: String?,
        override val collectionId: String?,
        override val apiSource: ApiSource,
        override val showRecommendations: Boolean,
        override val videoWidgetAnalyticsData: VideoWidgetAnalyticsData,
        override val logoImageUrl: String? = null,
        val isLoading: Boolean = false
    ) : WatchHubWidgetViewData, VideoThumbnailListViewData {
        override fun updatePosition(position: Int) = copy(
            id = createId(position),
            videoWidgetAnalyticsData = videoWidgetAnalyticsData.copy(widgetPosition = position)
        )

        /** The same videos as a regular carousel, for the list its title opens. */
        fun toVideoThumbnailCarouselWidgetViewData() = VideoThumbnailCarouselWidgetViewData(
            id = id,
            items = items,
            title = title,
            imageUrl = imageUrl,
            size = VideoThumbnailCarouselWidget.Size.REGULAR,
            collectionUrl = collectionUrl,
            collectionId = collectionId,
            apiSource = apiSource,
            showRecommendations = showRecommendations,
            videoWidgetAnalyticsData = videoWidgetAnalyticsData,
            logoImageUrl = logoImageUrl,
            isLoading = isLoading
        )

        companion object {
            fun createId(position: Int) = "ShowcaseCarousel_$position"
        }
    }

    @Instrumented
    data class VideoRecommendationsWidgetViewData(
        override val id: String,
        val items: List<VideoThumbnailItemViewData>,
        override val videoWidgetAnalyticsData: VideoWidgetAnalyticsData,
        override val title: String?,
        override val imageUrl: String?,
        override val logoImageUrl: String?,
        override val collectionUrl: String?,
        override val collectionId: String?,
        override val apiSource: ApiSource,
        val isBottomLimitVisible: Boolean,
        val bottomLimit: Int,
        override val showRecommendations: Boolean
    ) : WatchHubWidgetViewData, VideoThumbnailListViewData {
        override fun updatePosition(position: Int) = copy(
            id = createId(position),
            videoWidgetAnalyticsData = videoWidgetAnalyticsData.copy(widgetPosition = position)
        )

        companion object {
            fun createId(position: Int) = "VideoRecommendations_$position"
        }
    }

    @Instrumented
    data class PosterCarouselWidgetViewData(
        override val id: String,
        val title: String?,
        val imageUrl: String?,
        val items: List<PosterItemViewData>,
        val backgroundColor: ZenvaZoColorResource,
        val widget: PosterCarouselWidget,
        val videoWidgetAnalyticsData: VideoWidgetAnalyticsData
    ) : WatchHubWidgetViewData {
        override fun updatePosition(position: Int) = copy(
            id = createId(position),
            videoWidgetAnalyticsData = videoWidgetAnalyticsData.copy(widgetPosition = position)
        )

        companion object {
            fun createId(position: Int) = "${PosterCarouselWidget.TYPE_NAME}_$position"
        }
    }

    @Instrumented
    data class LiveScheduleWidgetViewData(
        override val id: String,
        val title: String,
        val subtitle: String,
        val deepLink: String
    ) : WatchHubWidgetViewData {
        override fun updatePosition(position: Int) = copy(id = createId(position))

        companion object {
            fun createId(position: Int) = "LiveSchedule_$position"
        }
    }

    @Instrumented
    data class IconRotatorWatchHubWidgetViewData(
        override val id: String,
        val items: List<Item>,
        val title: String? = null
    ) : WatchHubWidgetViewData {
        val accessibilityLabel: String?
            get() = title

        override fun updatePosition(position: Int) = copy(id = createId(position))

        sealed interface Item {
            @Instrumented
            data class LeagueItem(
                val imageUrl: String,
                val name: String,
                val id: String,
                val videoCollectionId: String,
                val videoCollectionUrl: String,
                val apiSource: ApiSource,
                val showRecommendations: Boolean,
                val videoWidgetAnalyticsData: VideoWidgetAnalyticsData,
                val accessibilityLabel: String
            ) : Item
        }

        companion object {
            fun createId(position: Int) = "IconRotator_$position"
        }
    }

    /** Widgets made from one configured widget (one per sub-collection); the page lists them in its place. */
    @Instrumented
    data class CompositeWatchHubWidgetViewData(
        val items: List<WatchHubWidgetViewData>
    ) : WatchHubWidgetViewData {
        override val id: String
            get() = items.joinToString(",") { it.id }

        override fun updatePosition(position: Int) = this
    }

    /** A widget that has nothing to show (no videos, or its data failed); the page drops it. */
    data object InvalidWatchHubWidgetViewData : WatchHubWidgetViewData {
        override val id: String = "Invalid"

        override fun updatePosition(position: Int) = this
    }

    companion object {
        /** Placeholder carousels shown while the page loads. */
        val LOADING_VIEW_DATA_LIST: List<WatchHubWidgetViewData> = List(2) { position ->
            VideoThumbnailCarouselWidgetViewData(
                id = VideoThumbnailCarouselWidgetViewData.createId(position),
                items = VideoThumbnailItemViewData.LOADING_VIEW_DATA_LIST,
                title = "",
                imageUrl = null,
                size = VideoThumbnailCarouselWidget.Size.REGULAR,
                collectionUrl = null,
                collectionId = null,
                apiSource = ApiSource.CAPI,
                showRecommendations = false,
                videoWidgetAnalyticsData = VideoWidgetAnalyticsData(
                    widgetPosition = position,
                    shelfType = AnalyticsReceiver.ShelfType.ROTATOR
                ),
                isLoading = true
            )
        }
    }
}
