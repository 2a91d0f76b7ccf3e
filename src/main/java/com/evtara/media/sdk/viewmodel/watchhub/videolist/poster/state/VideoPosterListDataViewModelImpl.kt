package com.evtara.media.sdk.viewmodel.watchhub.videolist.poster.state

import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.usecase.watchhub.PosterItemViewData
import com.evtara.media.sdk.viewmodel.watchhub.DefaultVideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.videolist.poster.VideoPosterListViewModel
import com.evtara.media.sdk.viewmodel.watchhub.widgets.WatchHubWidgetViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

/**
 * Data state of the poster list. The loading flag is fixed at construction, so a change of state
 * needs a new instance; while loading, taps on the placeholder posters go nowhere.
 */
@Instrumented
class VideoPosterListDataViewModelImpl(
    content: List<PosterItemViewData>,
    videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData,
    viewModelFactory: VMDViewModelFactory,
    override val isLoading: Boolean,
    coroutineScope: CoroutineScope,
    onItemTapped: (DefaultVideoPlayerPageNavigationData) -> Unit,
) : VMDViewModelImpl(coroutineScope), VideoPosterListViewModel.DataStateViewModel {

    override val posterList: VMDListViewModel<WatchHubWidgetViewModel.PosterItemViewModel> = VMDComponents.List.empty(coroutineScope) {
        elements = content.map {
            viewModelFactory.createMediaCarouselItemViewModel(
                it,
                videoWidgetAnalyticsData,
                coroutineScope,
                if (isLoading) ignoreItemTapHandler else onItemTapped
            )
        }
    }

    companion object {
        private val ignoreItemTapHandler: (DefaultVideoPlayerPageNavigationData) -> Unit = {
            // Ignore item tap
        }
    }
}
