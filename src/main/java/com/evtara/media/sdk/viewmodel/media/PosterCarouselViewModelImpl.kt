package com.evtara.media.sdk.viewmodel.media

import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.resource.ZenvaZoColorResource
import com.evtara.media.sdk.usecase.watchhub.WatchHubWidgetViewData
import com.evtara.media.sdk.viewmodel.watchhub.DefaultVideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.videolist.WatchHubIdentifiableListItemFactory
import com.evtara.media.sdk.viewmodel.watchhub.widgets.WatchHubWidgetTitleContent
import com.evtara.media.sdk.viewmodel.watchhub.widgets.WatchHubWidgetViewModel
import com.evtara.media.sdk.viewmodel.watchhub.widgets.withWatchHubTitleOrImage
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

/**
 * A carousel of posters: at most collectionMaxSize posters, then a "view all" item when the
 * collection holds more; the title and that item open the whole poster list.
 */
internal class PosterCarouselViewModelImpl(
    viewData: WatchHubWidgetViewData.PosterCarouselWidgetViewData,
    viewModelFactory: VMDViewModelFactory,
    onVideoPosterListTapped: (WatchHubWidgetViewData.PosterCarouselWidgetViewData) -> Unit,
    onVideoPosterTapped: (DefaultVideoPlayerPageNavigationData) -> Unit,
    coroutineScope: CoroutineScope,
    collectionMaxSize: Int,
    watchHubIdentifiableListItemFactory: WatchHubIdentifiableListItemFactory,
) : VMDViewModelImpl(coroutineScope), WatchHubWidgetViewModel.PosterCarousel {

    override val identifier: String = viewData.id

    override val title: VMDButtonViewModel<WatchHubWidgetTitleContent> = VMDComponents.Button.withWatchHubTitleOrImage(
        title = viewData.title,
        imageUrl = viewData.imageUrl,
        coroutineScope = coroutineScope
    ) {
        actionBlock = { onVideoPosterListTapped(viewData) }
    }

    override val posterList: VMDListViewModel<WatchHubWidgetViewModel.PosterListItem> = VMDComponents.List.of(
        *(viewData.items.take(collectionMaxSize).map<_, WatchHubWidgetViewModel.PosterListItem> {
            viewModelFactory.createMediaCarouselItemViewModel(it, viewData.videoWidgetAnalyticsData, coroutineScope, onVideoPosterTapped)
        } + listOfNotNull(
            if (viewData.items.size > collectionMaxSize) {
                watchHubIdentifiableListItemFactory.createViewAllItem(coroutineScope) { onVideoPosterListTapped(viewData) }
            } else null
        )).toTypedArray(),
        coroutineScope = coroutineScope
    )

    override val background: ZenvaZoColorResource = viewData.backgroundColor
}
