/*
 * Declares the view model contracts for each kind of watch hub widget, nested under one common
 * widget interface that is identifiable. Lists hold items typed by marker interfaces, so one list
 * can mix item kinds that share a marker. Carousels that use the thumbnail marker accept both
 * video items and identifiable buttons. Those typed with the video item interface accept only
 * video items.
 */
package com.evtara.media.sdk.viewmodel.watchhub.widgets

import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.VideoThumbnailCarouselWidget
import com.evtara.media.sdk.resource.ZenvaZoColorResource
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageDescriptorContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl

/**
 * Every widget is also identifiable content, so widgets can be told apart by identifier when
 * placed in a list.
 */
interface WatchHubWidgetViewModel : VMDViewModel, VMDIdentifiableContent {

    enum class Style {
        REGULAR, EVENT
    }

    interface ShowcaseCarousel : WatchHubWidgetViewModel {
        val isLoading: Boolean
        val background: VMDImageViewModel
        val showcasedIndex: Int
        val thumbnailList: VMDListViewModel<VideoThumbnailCarouselItemViewModel>
        val title: VMDButtonViewModel<WatchHubWidgetTitleContent>
        /**
         * Declared as the way to change the showcased item; what the new index must satisfy
         * depends on the implementation.
         */
        fun setIndex(index: Int)
    }

    /**
     * These markers add no members and only restrict which item types each list can hold.
     */
    interface WatchHubIdentifiableListItem : VMDIdentifiableContent
    interface ThumbnailListItem : WatchHubIdentifiableListItem
    interface PosterListItem : WatchHubIdentifiableListItem

    interface IconRotator : WatchHubWidgetViewModel {
        val items: List<IconRotatorWatchHubWidgetItemViewModel>
        val accessibility: AccessibilityViewData
    }

    interface VideoThumbnailCarousel : WatchHubWidgetViewModel {
        val isLoading: Boolean
        val logo: VMDImageViewModel
        val title: VMDButtonViewModel<WatchHubWidgetTitleContent>
        val secondButton: VMDButtonViewModel<WatchHubWidgetTitleContent>
        val background: VMDImageViewModel
        val backgroundColor: ZenvaZoColorResource
        val size: VideoThumbnailCarouselWidget.Size
        /**
         * Typed with the thumbnail marker rather than the video item interface, so this list can
         * also contain identifiable buttons.
         */
        val thumbnailList: VMDListViewModel<ThumbnailListItem>
        val style: VideoThumbnailCarouselWidget.Style
    }

    interface VideoThumbnailCarouselItemViewModel : VMDViewModel, ThumbnailListItem {
        val isLoading: Boolean
        val image: VMDImageViewModel
        val videoTitle: VMDTextViewModel
        val videoDuration: VMDTextViewModel
        val information: VMDTextViewModel
        val headerTitle: VMDTextViewModel
        val headerImage: VMDImageViewModel
        val channelTag: VMDImageViewModel
        /**
         * The lambda called when the item is acted on; the interface gives no argument or result,
         * so callers cannot learn the outcome.
         */
        val actionBlock: () -> Unit
        val accessibility: AccessibilityViewData
        val lockIcon: VMDImageViewModel
        val liveIcon: VMDImageViewModel
        /**
         * This is the only mutable member here, so it can be set after the item is created.
         */
        var testIdentifier: String?
    }

    interface PosterCarousel : WatchHubWidgetViewModel {
        val title: VMDButtonViewModel<WatchHubWidgetTitleContent>
        val posterList: VMDListViewModel<PosterListItem>
        val background: ZenvaZoColorResource
    }

    interface PosterItemViewModel : VMDViewModel, PosterListItem {
        val image: VMDButtonViewModel<VMDImageDescriptorContent>
        val accessibility: AccessibilityViewData
        val tsnPlus: VMDImageViewModel
    }

    interface LiveSchedule : WatchHubWidgetViewModel {
        val title: VMDTextViewModel
        val subtitle: VMDTextViewModel
        val actionBlock: () -> Unit
    }

    interface VideoRecommendations : WatchHubWidgetViewModel {
        val isLoading: Boolean
        val thumbnailList: VMDListViewModel<VideoThumbnailCarouselItemViewModel>
        val title: VMDButtonViewModel<WatchHubWidgetTitleContent>
    }

    /**
     * Implements both list markers so one button type can be placed in either a poster list or a
     * thumbnail list.
     */
    interface VMDIdentifiableButtonViewModel : PosterListItem, ThumbnailListItem, VMDViewModel {
        val content: VMDButtonViewModel<VMDTextImagePairContent>
        override val identifier: String
    }

    /**
     * Passes the wrapped button's coroutine scope to the base view model, so the wrapper and its
     * button share one scope.
     */
    class VMDIdentifiableButtonViewModelImpl(
        override val content: VMDButtonViewModel<VMDTextImagePairContent>,
        override val identifier: String
    ) : VMDViewModelImpl(content.coroutineScope), VMDIdentifiableButtonViewModel
}
