package com.evtara.media.sdk.viewmodel.watchhub.videolist.poster

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.sdk.viewmodel.watchhub.widgets.WatchHubWidgetViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The poster counterpart of the thumbnail list: loading and loaded states share one shape, errors
 * use GenericErrorViewModel.
 */
@Instrumented
interface VideoPosterListViewModel : VMDViewModel {
    val stateViewModel: VMDStateViewModel<DataStateViewModel, DataStateViewModel, GenericErrorViewModel>

    val topAppBarContent: TopAppBarContent

    @Instrumented
    interface DataStateViewModel : VMDViewModel {
        /** Items reuse the watch hub poster item view model type. */
        val posterList: VMDListViewModel<WatchHubWidgetViewModel.PosterItemViewModel>
        val isLoading: Boolean
    }
}
