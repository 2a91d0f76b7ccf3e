package com.evtara.media.sdk.viewmodel.media

import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.VideoThumbnailCarouselWidget
import com.evtara.media.sdk.resource.ZenvaZoColorResource
import com.evtara.media.sdk.usecase.watchhub.WatchHubWidgetViewData
import com.evtara.media.sdk.viewmodel.watchhub.DefaultVideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.videolist.WatchHubIdentifiableListItemFactory
import com.evtara.media.sdk.viewmodel.watchhub.widgets.WatchHubWidgetTitleContent
import com.evtara.media.sdk.viewmodel.watchhub.widgets.WatchHubWidgetViewModel
import com.evtara.media.sdk.viewmodel.watchhub.widgets.withWatchHubTitleOrImage
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

/**
 * A carousel of video thumbnails: at most collectionMaxSize videos, then a "view all" item when the
 * collection holds more; the title and that item open the whole collection, the second button (shown
 * when it has a text) its deep link.
 */
internal class VideoThumbnailCarouselViewModelImpl(
    viewData: WatchHubWidgetViewData.VideoThumbnailCarouselWidgetViewData,
    viewModelFactory: VMDViewModelFactory,
    onTitleTapped: (WatchHubWidgetViewData.VideoThumbnailCarouselWidgetViewData) -> Unit,
    onVideoThumbnailTapped: (DefaultVideoPlayerPageNavigationData) -> Unit,
    coroutineScope: CoroutineScope,
    onSecondButtonTapped: (String) -> Unit,
    collectionMaxSize: Int,
    watchHubIdentifiableListItemFactory: WatchHubIdentifiableListItemFactory,
) : VMDViewModelImpl(coroutineScope), WatchHubWidgetViewModel.VideoThumbnailCarousel {

    override val identifier: String = viewData.id

    override val isLoading: Boolean = viewData.isLoading

    override val logo: VMDImageViewModel = VMDComponents.Image.remote(viewData.logoImageUrl, coroutineScope = coroutineScope) {
        hidden = viewData.logoImageUrl.isNullOrEmpty()
    }

    override val title: VMDButtonViewModel<WatchHubWidgetTitleContent> = VMDComponents.Button.withWatchHubTitleOrImage(
        title = viewData.title,
        imageUrl = viewData.imageUrl,
        coroutineScope = coroutineScope
    ) {
        actionBlock = { onTitleTapped(viewData) }
    }

    override val secondButton: VMDButtonViewModel<WatchHubWidgetTitleContent> = VMDComponents.Button.withWatchHubTitleOrImage(
        title = viewData.buttonText,
        coroutineScope = coroutineScope
    ) {
        hidden = viewData.buttonText.isNullOrEmpty() || viewData.secondButtonDeepLink.isNullOrEmpty()
        actionBlock = { viewData.secondButtonDeepLink?.let(onSecondButtonTapped) }
    }

    override val background: VMDImageViewModel = VMDComponents.Image.remote(viewData.backgroundImageUrl, coroutineScope = coroutineScope) {
        hidden = viewData.backgroundImageUrl.isNullOrEmpty()
    }

    override val backgroundColor: ZenvaZoColorResource = viewData.backgroundColor

    override val size: VideoThumbnailCarouselWidget.Size = viewData.size

    override val thumbnailList: VMDListViewModel<WatchHubWidgetViewModel.ThumbnailListItem> = VMDComponents.List.of(
        *(viewData.items.take(collectionMaxSize).map<_, WatchHubWidgetViewModel.ThumbnailListItem> {
            viewModelFactory.createThumbnailCarouselItemViewModel(it, viewData.videoWidgetAnalyticsData, coroutineScope, onVideoThumbnailTapped)
        } + listOfNotNull(
            if (viewData.items.size > collectionMaxSize) {
                watchHubIdentifiableListItemFactory.createViewAllItem(coroutineScope) { onTitleTapped(viewData) }
            } else null
        )).toTypedArray(),
        coroutineScope = coroutineScope
    )

    override val style: VideoThumbnailCarouselWidget.Style = viewData.style ?: VideoThumbnailCarouselWidget.Style.REGULAR
}
