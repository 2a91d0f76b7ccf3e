/*
 * Builds the screen state for a collection's video thumbnail list. A retryable flow calls the
 * thumbnail use case, and each data state it emits becomes a loading list, a filled list or an
 * error view model, which is bound as the state the base class exposes. Until the first emission,
 * that state is the loading placeholder from createLoadingViewModel. Item taps and the app bar's
 * back action go to the listener, and retrying from the generic error reruns the same flow.
 */
package com.evtara.media.sdk.viewmodel.watchhub.videolist.thumbnail

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModelImpl
import com.evtara.media.sdk.extensions.mapToStateViewModel
import com.evtara.media.sdk.extensions.getRootCause
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.repository.exception.NoContentException
import com.evtara.media.sdk.usecase.watchhub.VideoThumbnailItemViewData
import com.evtara.media.sdk.usecase.watchhub.VideoThumbnailProviderUseCase
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory
import com.evtara.media.sdk.viewmodel.watchhub.videolist.VideoListViewModelListener
import com.evtara.media.sdk.viewmodel.watchhub.videolist.thumbnail.state.VideoThumbnailListDataViewModelImpl
import com.dralanor.trikot.datasources.flow.RetryableDataFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class VideoThumbnailListViewModelImpl(
    coroutineScope: CoroutineScope,
    navigationData: VideoThumbnailListNavigationData,
    videoThumbnailProviderUseCase: VideoThumbnailProviderUseCase,
    listener: VideoListViewModelListener,
    viewModelFactory: VMDViewModelFactory,
    themeProvider: ThemeProvider,
    topAppBarContentFactory: TopAppBarContentFactory
) : BaseVideoThumbnailListViewModelImpl(
    stateViewModelInitialValue = navigationData.createLoadingViewModel(
        viewModelFactory,
        listener,
        coroutineScope
    ),
    coroutineScope = coroutineScope
), VideoThumbnailListViewModel {
    /**
     * The collection title fills both the first and the third arguments, and a missing title or
     * image URL becomes an empty string rather than null.
     */
    override val topAppBarContent: TopAppBarContent =
        topAppBarContentFactory.remoteImageTextTopAppBar(
            navigationData.collectionTitle ?: "",
            navigationData.collectionImageUrl ?: "",
            navigationData.collectionTitle ?: "",
            listener::onBackPressed
        )

    /**
     * Wraps the use case call so that retry can run it again. The non-empty error view model built
     * below holds a reference to this retry.
     */
    private val thumbnailFlow = RetryableDataFlow(coroutineScope) {
        videoThumbnailProviderUseCase.getVideoThumbnailItemViewDataList(
            navigationData,
            themeProvider
        )
    }

    /**
     * Success and pending both produce the same data view model type and differ only in the item
     * list and the loading flag. Pending reuses LOADING_VIEW_DATA_LIST, which matches the initial
     * placeholder.
     */
    private val viewStateFlow: Flow<VMDStateViewModelImpl<VideoThumbnailListViewModel.DataStateViewModel, VideoThumbnailListViewModel.DataStateViewModel, GenericErrorViewModel>> =
        thumbnailFlow.map { dataState ->
            dataState.mapToStateViewModel(
                successState = { videoThumbnailItemViewData ->
                    VideoThumbnailListDataViewModelImpl(
                        videoThumbnailItemViewDataList = videoThumbnailItemViewData,
                        videoWidgetAnalyticsData = navigationData.videoWidgetAnalyticsData,
                        viewModelFactory = viewModelFactory,
                        loading = false,
                        coroutineScore = coroutineScope,
                        onVideoItemTapped = listener::onItemTapped
                    )
                },
                pendingState = {
                    VideoThumbnailListDataViewModelImpl(
                        videoThumbnailItemViewDataList = VideoThumbnailItemViewData.LOADING_VIEW_DATA_LIST,
                        videoWidgetAnalyticsData = navigationData.videoWidgetAnalyticsData,
                        viewModelFactory = viewModelFactory,
                        loading = true,
                        coroutineScore = coroutineScope,
                        onVideoItemTapped = listener::onItemTapped
                    )
                },
                errorState = { createErrorViewModel(it.getRootCause(), viewModelFactory) },
                coroutineScope = coroutineScope
            )
        }

    init {
        // This must stay after the declaration of viewStateFlow, because initializers run in
        // textual order and an earlier init block would bind a flow that is still null.
        bindStateViewModel(viewStateFlow)
    }

    /**
     * Gets the error after it has passed through getRootCause, so the NoContentException check
     * sees what that call returns rather than the outer exception. A no-content error gets fixed
     * translation keys and no retry action. Any other error gets the default error view, whose
     * action calls thumbnailFlow.retry.
     */
    internal fun createErrorViewModel(
        throwable: Throwable,
        viewModelFactory: VMDViewModelFactory
    ): GenericErrorViewModel = if (throwable is NoContentException) {
        viewModelFactory.createGenericErrorViewModel(
            coroutineScope = coroutineScope,
            errorTitleKey = KWordTranslation.NO_CONTENT_TITLE,
            errorMessageKey = KWordTranslation.NO_CONTENT_DESCRIPTION
        )
    } else {
        viewModelFactory.createDefaultGenericErrorViewModel(
            coroutineScope,
            thumbnailFlow::retry
        )
    }
}
