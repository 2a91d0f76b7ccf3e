/*
 * Builds the state view model that VideoPosterListViewModelImpl hands to its superclass during
 * construction, before that class's own data flow exists. The JvmName annotation fixes the class
 * name Java callers see for this top-level function.
 */
@file:JvmName("VideoPosterListViewModelImplKt")

package com.evtara.media.sdk.viewmodel.watchhub.videolist.poster

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModelImpl
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.usecase.watchhub.PosterItemViewData
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.watchhub.videolist.VideoListViewModelListener
import com.evtara.media.sdk.viewmodel.watchhub.videolist.poster.state.VideoPosterListDataViewModelImpl
import kotlinx.coroutines.CoroutineScope

// Initial state: loading placeholders until the poster list is fetched.
internal fun createStateViewModel(
    navigationData: VideoPosterListNavigationData,
    viewModelFactory: VMDViewModelFactory,
    listener: VideoListViewModelListener,
    coroutineScope: CoroutineScope
): VMDStateViewModelImpl<VideoPosterListViewModel.DataStateViewModel, VideoPosterListViewModel.DataStateViewModel, GenericErrorViewModel> {
    // Only the pending slot and the scope are passed here. The pending arguments match the
    // pendingState branch of the stateFlow mapping, so keep both in step, or the placeholders will
    // differ between startup and later pending emissions.
    return VMDStateViewModelImpl(
        pending = VideoPosterListDataViewModelImpl(
            content = PosterItemViewData.LOADING_VIEW_DATA_LIST,
            videoWidgetAnalyticsData = navigationData.videoWidgetAnalyticsData,
            viewModelFactory = viewModelFactory,
            coroutineScope = coroutineScope,
            isLoading = true,
            onItemTapped = listener::onItemTapped,
        ),
        coroutineScope = coroutineScope,
    )
}
