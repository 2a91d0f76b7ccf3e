/*
 * Defines the loading placeholder state that the thumbnail list view model uses as its initial
 * value, before any data has loaded. The JvmName annotation fixes the name of the Java class that
 * holds this top-level function.
 */
@file:JvmName("VideoThumbnailListViewModelImplKt")

package com.evtara.media.sdk.viewmodel.watchhub.videolist.thumbnail

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModelImpl
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.usecase.watchhub.VideoThumbnailItemViewData
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.watchhub.videolist.VideoListViewModelListener
import com.evtara.media.sdk.viewmodel.watchhub.videolist.thumbnail.state.VideoThumbnailListDataViewModelImpl
import kotlinx.coroutines.CoroutineScope

/**
 * Only the pending slot is set. Its data view model carries LOADING_VIEW_DATA_LIST with loading
 * set to true, the same arguments the pending branch of the view state flow uses, so taps still
 * reach listener.onItemTapped.
 */
fun VideoThumbnailListNavigationData.createLoadingViewModel(
    viewModelFactory: VMDViewModelFactory,
    listener: VideoListViewModelListener,
    coroutineScope: CoroutineScope
): VMDStateViewModelImpl<VideoThumbnailListViewModel.DataStateViewModel, VideoThumbnailListViewModel.DataStateViewModel, GenericErrorViewModel> =
    VMDStateViewModelImpl(
        pending = VideoThumbnailListDataViewModelImpl(
            videoThumbnailItemViewDataList = VideoThumbnailItemViewData.LOADING_VIEW_DATA_LIST,
            videoWidgetAnalyticsData = videoWidgetAnalyticsData,
            viewModelFactory = viewModelFactory,
            loading = true,
            coroutineScore = coroutineScope,
            onVideoItemTapped = listener::onItemTapped
        ),
        coroutineScope = coroutineScope
    )
