/*
 * Backs a showcase carousel widget whose background follows whichever of its items is currently
 * showcased. The widget's view data supplies the title, the thumbnail items and the loading flag.
 * Calling setIndex writes into indexFlow, which drives both the background image and, through
 * updateProperty, the exposed showcasedIndex property. Tap handling is passed to the caller's
 * callbacks for both the title and the items.
 */
package com.evtara.media.sdk.viewmodel.media

import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.watchhub.WatchHubWidgetViewData
import com.evtara.media.sdk.viewmodel.watchhub.DefaultVideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.widgets.WatchHubWidgetTitleContent
import com.evtara.media.sdk.viewmodel.watchhub.widgets.WatchHubWidgetViewModel
import com.evtara.media.sdk.viewmodel.watchhub.widgets.withWatchHubTitleOrImage
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

internal class ShowcaseCarouselViewModelImpl(
    viewData: WatchHubWidgetViewData.ShowcaseCarouselWidgetViewData,
    viewModelFactory: VMDViewModelFactory,
    onTitleTapped: (WatchHubWidgetViewData.VideoThumbnailCarouselWidgetViewData) -> Unit,
    onVideoItemTapped: (DefaultVideoPlayerPageNavigationData) -> Unit,
    coroutineScope: CoroutineScope

) : VMDViewModelImpl(coroutineScope), WatchHubWidgetViewModel.ShowcaseCarousel {

    /**
     * Both index holders start at 0: this property is what observers of showcasedIndex see, while
     * indexFlow feeds the background.
     */
    private val showcasedIndexProperty = emit(INITIAL_INDEX, this, coroutineScope)
    private val indexFlow = MutableStateFlow(INITIAL_INDEX)

    override var showcasedIndex by showcasedIndexProperty
    override val identifier = viewData.id

    override val title: VMDButtonViewModelImpl<WatchHubWidgetTitleContent> = VMDComponents.Button.withWatchHubTitleOrImage(
        title = viewData.title,
        imageUrl = viewData.imageUrl,
        coroutineScope = coroutineScope
    ) {
        setAction {
            // The showcase data is converted to thumbnail-carousel data on each tap, so the
            // callback receives that type rather than the showcase type.
            onTitleTapped(viewData.toVideoThumbnailCarouselWidgetViewData())
        }
    }

    override val thumbnailList: VMDListViewModel<WatchHubWidgetViewModel.VideoThumbnailCarouselItemViewModel> = VMDComponents.List.empty(coroutineScope) {
        // One item view model per item in viewData.items, in the same order, all sharing this
        // widget's analytics data and item-tap callback.
        elements = viewData.items.map {
            viewModelFactory.createThumbnailCarouselItemViewModel(
                itemViewData = it,
                videoWidgetAnalyticsData = viewData.videoWidgetAnalyticsData,
                coroutineScope = coroutineScope,
                onItemTapped = onVideoItemTapped
            )
        }
    }

    /**
     * Built on first access, this extends the inherited mapping with a showcasedIndex entry so
     * that property is listed under that name next to the parent's entries.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            set("showcasedIndex", showcasedIndexProperty)
        }
    }

    override fun setIndex(index: Int) {
        indexFlow.value = index
        updateProperty(::showcasedIndex, indexFlow)
    }

    // Shows the thumbnail of the currently showcased item, or an empty image when there is none
    override val background: VMDImageViewModel = VMDComponents.Image.empty(coroutineScope) {
        bindImage(indexFlow.map {
            // With three items, index 2 shows items[2]'s thumbnail, while index 5 or an item
            // without a thumbnailUrl falls through to an empty image.
            viewData.items.getOrNull(it)?.thumbnailUrl?.let { imgUrl ->
                VMDComponents.Image.remote(imgUrl, ZenvaZoImageResources.BRAND_POSTER, coroutineScope).image
            } ?: VMDComponents.Image.empty(coroutineScope).image
        })
    }

    /**
     * Read once at construction, so isLoading does not change for the life of this view model.
     */
    private val loading = viewData.isLoading

    override val isLoading: Boolean
        get() = loading

    private companion object {
        const val INITIAL_INDEX = 0
    }
}
