/*
 * Declares the view-model contract for a video thumbnail list screen: a top app bar plus a state
 * view model. That state view model takes DataStateViewModel for both of its first two type
 * arguments and GenericErrorViewModel for the third.
 */
package com.evtara.media.sdk.viewmodel.watchhub.videolist.thumbnail

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.sdk.viewmodel.watchhub.widgets.WatchHubWidgetViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface VideoThumbnailListViewModel : VMDViewModel {
    val stateViewModel: VMDStateViewModel<DataStateViewModel, DataStateViewModel, GenericErrorViewModel>

    val topAppBarContent: TopAppBarContent

    /**
     * The data state pairs the list of carousel item view models with a loading flag.
     */
    @Instrumented
    interface DataStateViewModel : VMDViewModel {
        val thumbnailList: VMDListViewModel<WatchHubWidgetViewModel.VideoThumbnailCarouselItemViewModel>
        val isLoading: Boolean
    }
}
