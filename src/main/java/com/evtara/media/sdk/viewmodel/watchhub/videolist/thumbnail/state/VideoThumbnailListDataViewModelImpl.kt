/*
 * Builds the data-state view model of the video thumbnail list: each VideoThumbnailItemViewData
 * becomes one carousel item view model through the factory, and the list is filled once, at
 * construction. The loading flag is fixed per instance and decides, for all items together,
 * whether taps reach onVideoItemTapped or a shared handler that does nothing.
 */
package com.evtara.media.sdk.viewmodel.watchhub.videolist.thumbnail.state

import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.usecase.watchhub.VideoThumbnailItemViewData
import com.evtara.media.sdk.viewmodel.watchhub.DefaultVideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.videolist.thumbnail.VideoThumbnailListViewModel
import com.evtara.media.sdk.viewmodel.watchhub.widgets.WatchHubWidgetViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.CoroutineScope

@Instrumented
class VideoThumbnailListDataViewModelImpl(
    videoThumbnailItemViewDataList: List<VideoThumbnailItemViewData>,
    videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData,
    private val viewModelFactory: VMDViewModelFactory,
    private val loading: Boolean,
    coroutineScore: CoroutineScope,
    onVideoItemTapped: (DefaultVideoPlayerPageNavigationData) -> Unit,
) : VMDViewModelImpl(coroutineScore),
    VideoThumbnailListViewModel.DataStateViewModel {

    /**
     * Reads the constructor flag, which never changes for this instance, so leaving the loading
     * state needs a new view model.
     */
    override val isLoading: Boolean
        get() = loading

    /**
     * The list starts empty and its elements are set at once by the block; an empty input list
     * leaves it with no elements.
     */
    override val thumbnailList: VMDListViewModel<WatchHubWidgetViewModel.VideoThumbnailCarouselItemViewModel> = VMDComponents.List.empty(coroutineScope) {
        populateThumbnailList(videoThumbnailItemViewDataList, videoWidgetAnalyticsData, onVideoItemTapped)
    }

    companion object {
        /**
         * Shared by all instances and given to items while loading, so tapping a placeholder item
         * starts no navigation.
         */
        private val ignoreItemTapHandler: (DefaultVideoPlayerPageNavigationData) -> Unit = {
            // Ignore item tap
        }
    }

    private fun VMDListViewModelImpl<WatchHubWidgetViewModel.VideoThumbnailCarouselItemViewModel>.populateThumbnailList(
        thumbnailViewDataList: List<VideoThumbnailItemViewData>,
        videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData,
        onVideoItemTapped: (DefaultVideoPlayerPageNavigationData) -> Unit,
    ) {
        // Keeps input order, one item per entry: three entries with loading set to true give three
        // items that all ignore taps.
        this.elements = thumbnailViewDataList.map {
            viewModelFactory.createThumbnailCarouselItemViewModel(
                it,
                videoWidgetAnalyticsData,
                coroutineScope,
                if (isLoading) ignoreItemTapHandler else onVideoItemTapped
            )
        }
    }
}
