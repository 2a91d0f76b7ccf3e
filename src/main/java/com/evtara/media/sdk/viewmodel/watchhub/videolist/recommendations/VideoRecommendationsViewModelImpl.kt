package com.evtara.media.sdk.viewmodel.watchhub.videolist.recommendations

import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.usecase.watchhub.WatchHubWidgetViewData
import com.evtara.media.sdk.viewmodel.watchhub.DefaultVideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.widgets.WatchHubWidgetTitleContent
import com.evtara.media.sdk.viewmodel.watchhub.widgets.WatchHubWidgetViewModel
import com.evtara.media.sdk.viewmodel.watchhub.widgets.withWatchHubTitleOrImage
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

/**
 * The recommended videos: their thumbnails, cut at the bottom limit when it is shown, and a title
 * that opens the whole list.
 */
internal class VideoRecommendationsViewModelImpl(
    viewData: WatchHubWidgetViewData.VideoRecommendationsWidgetViewData,
    viewModelFactory: VMDViewModelFactory,
    onTitleTapped: (WatchHubWidgetViewData.VideoRecommendationsWidgetViewData) -> Unit,
    onVideoThumbnailTapped: (DefaultVideoPlayerPageNavigationData) -> Unit,
    coroutineScope: CoroutineScope,
) : VMDViewModelImpl(coroutineScope), WatchHubWidgetViewModel.VideoRecommendations {

    override val identifier: String = viewData.id

    override val isLoading: Boolean = viewData.items.any { it.isLoading }

    override val thumbnailList: VMDListViewModel<WatchHubWidgetViewModel.VideoThumbnailCarouselItemViewModel> = VMDComponents.List.of(
        *viewData.items
            .let { if (viewData.isBottomLimitVisible) it.take(viewData.bottomLimit) else it }
            .map { viewModelFactory.createThumbnailCarouselItemViewModel(it, viewData.videoWidgetAnalyticsData, coroutineScope, onVideoThumbnailTapped) }
            .toTypedArray(),
        coroutineScope = coroutineScope
    )

    override val title: VMDButtonViewModel<WatchHubWidgetTitleContent> = VMDComponents.Button.withWatchHubTitleOrImage(
        title = viewData.title,
        imageUrl = viewData.imageUrl,
        coroutineScope = coroutineScope
    ) {
        actionBlock = { onTitleTapped(viewData) }
    }
}
