package com.evtara.media.sdk.viewmodel.media

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.watchhub.VideoThumbnailItemViewData
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.watchhub.DefaultVideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.widgets.WatchHubWidgetViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

/**
 * One video of a thumbnail carousel. Empty texts and images are hidden; the lock shows while the
 * user is not authorized for the video, the live icon while it is live (a live video shows no
 * duration). A tap opens the video player page with the item's and the widget's analytics data.
 */
@Instrumented
internal class VideoThumbnailCarouselItemViewModelImpl(
    viewData: VideoThumbnailItemViewData,
    videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData,
    coroutineScope: CoroutineScope,
    onItemTapped: (DefaultVideoPlayerPageNavigationData) -> Unit,
) : VMDViewModelImpl(coroutineScope), WatchHubWidgetViewModel.VideoThumbnailCarouselItemViewModel {

    /** Items for the same video share the identifier. */
    override val identifier: String = viewData.videoViewData.id.toString()

    override val isLoading: Boolean = viewData.isLoading

    override val image: VMDImageViewModelImpl =
        VMDComponents.Image.remote(viewData.thumbnailUrl, ZenvaZoImageResources.BRAND_VIDEO_PLACEHOLDER_16_9, coroutineScope)

    override val videoTitle: VMDTextViewModelImpl = VMDComponents.Text.withContent(viewData.title, coroutineScope)

    override val videoDuration: VMDTextViewModelImpl = VMDComponents.Text.withContent(viewData.videoDuration, coroutineScope) {
        hidden = viewData.isLive || viewData.videoDuration.isEmpty()
    }

    override val information: VMDTextViewModelImpl = VMDComponents.Text.withContent(viewData.information, coroutineScope) {
        hidden = viewData.information.isEmpty()
    }

    override val headerTitle: VMDTextViewModelImpl = VMDComponents.Text.withContent(viewData.headerTitle, coroutineScope) {
        hidden = viewData.headerTitle.isEmpty()
    }

    override val headerImage: VMDImageViewModelImpl = VMDComponents.Image.remote(viewData.headerImageUrl, coroutineScope = coroutineScope) {
        hidden = viewData.headerImageUrl.isEmpty()
    }

    override val channelTag: VMDImageViewModelImpl = viewData.channelTagImage
        ?.let { VMDComponents.Image.local(it, coroutineScope) }
        ?: VMDComponents.Image.empty(coroutineScope) { hidden = true }

    override val lockIcon: VMDImageViewModelImpl = VMDComponents.Image.local(ZenvaZoImageResources.VIDEO_LOCK_ICON, coroutineScope) {
        hidden = viewData.isUserAuthorized
    }

    override val liveIcon: VMDImageViewModelImpl = VMDComponents.Image.local(ZenvaZoImageResources.LIVE_ICON_ACTIVE, coroutineScope) {
        hidden = !viewData.isLive
    }

    override val accessibility: AccessibilityViewData = AccessibilityViewData(viewData.accessibilityText ?: viewData.title)

    override val actionBlock: () -> Unit = {
        onItemTapped(
            DefaultVideoPlayerPageNavigationData(
                videoViewData = viewData.videoViewData,
                providedContentIds = viewData.providedContentIds,
                showRecommendations = viewData.showRecommendations,
                videoWidgetAnalyticsData = videoWidgetAnalyticsData,
                videoAnalyticsData = viewData.videoAnalyticsData,
            ),
        )
    }

    override var testIdentifier: String? = null
}
