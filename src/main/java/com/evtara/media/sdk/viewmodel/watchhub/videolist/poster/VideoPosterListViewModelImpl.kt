/*
 * Drives a poster list screen for one collection described by navigationData. The superclass
 * starts from a pending state built by createStateViewModel. A RetryableDataFlow then fetches
 * poster data through the use case. Each data state it emits is mapped to a success, pending or
 * error state view model, and init binds that flow to the base class.
 */
package com.evtara.media.sdk.viewmodel.watchhub.videolist.poster

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModelImpl
import com.evtara.media.sdk.extensions.mapToStateViewModel
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.usecase.watchhub.PosterItemViewData
import com.evtara.media.sdk.usecase.watchhub.PosterListUseCase
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory
import com.evtara.media.sdk.viewmodel.watchhub.videolist.VideoListViewModelListener
import com.evtara.media.sdk.viewmodel.watchhub.videolist.poster.state.VideoPosterListDataViewModelImpl
import com.dralanor.trikot.datasources.flow.RetryableDataFlow
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The superclass argument is evaluated before any property here is initialized, so the initial
 * state cannot use dataFlow or stateFlow and is built from constructor parameters alone.
 */
@Instrumented
internal class VideoPosterListViewModelImpl(
    coroutineScope: CoroutineScope,
    private val navigationData: VideoPosterListNavigationData,
    listener: VideoListViewModelListener,
    viewModelFactory: VMDViewModelFactory,
    private val posterListUseCase: PosterListUseCase,
    topAppBarContentFactory: TopAppBarContentFactory
) : BaseVideoPosterListViewModelImpl(createStateViewModel(
    navigationData,
    viewModelFactory,
    listener,
    coroutineScope
), coroutineScope), VideoPosterListViewModel {
    /**
     * A null collection title or image URL becomes an empty string. The title fills both the first
     * and third arguments, and back presses go to the listener.
     */
    override val topAppBarContent = topAppBarContentFactory.remoteImageTextTopAppBar(
        navigationData.collectionTitle.orEmpty(),
        navigationData.collectionImageUrl.orEmpty(),
        navigationData.collectionTitle.orEmpty(),
        listener::onBackPressed
    )

    /**
     * The producer is a reference to fetchPosterList, so every fetch reads the same
     * navigationData; the error state's retry button calls retry on this flow.
     */
    private val dataFlow = RetryableDataFlow(
        coroutineScope = coroutineScope,
        producer = ::fetchPosterList
    )

    /**
     * Success wraps the fetched view data with isLoading false. Pending shows
     * LOADING_VIEW_DATA_LIST with isLoading true, matching createStateViewModel. Error builds a
     * generic error view model wired to dataFlow.retry.
     */
    private val stateFlow: Flow<VMDStateViewModelImpl<VideoPosterListViewModel.DataStateViewModel, VideoPosterListViewModel.DataStateViewModel, GenericErrorViewModel>> = dataFlow.map { dataState ->
        dataState.mapToStateViewModel(
            coroutineScope = coroutineScope,
            successState = { viewDataList ->
                VideoPosterListDataViewModelImpl(
                    content = viewDataList,
                    videoWidgetAnalyticsData = navigationData.videoWidgetAnalyticsData,
                    viewModelFactory = viewModelFactory,
                    isLoading = false,
                    coroutineScope = coroutineScope,
                    onItemTapped = listener::onItemTapped
                )
            },
            pendingState = {
                VideoPosterListDataViewModelImpl(
                    content = PosterItemViewData.LOADING_VIEW_DATA_LIST,
                    videoWidgetAnalyticsData = navigationData.videoWidgetAnalyticsData,
                    viewModelFactory = viewModelFactory,
                    coroutineScope = coroutineScope,
                    isLoading = true,
                    onItemTapped = listener::onItemTapped
                )
            },
            errorState = {
                viewModelFactory.createGenericErrorViewModel(
                    coroutineScope = coroutineScope,
                    retryButtonAction = dataFlow::retry
                )
            }
        )
    }

    init {
        // Property initializers and init blocks run in textual order, so this block must stay
        // below dataFlow and stateFlow; placed above them, it would bind a null property.
        bindStateViewModel(stateFlow)
    }

    /**
     * A null collectionId is sent as an empty string; collectionUrl and showRecommendations pass
     * through unchanged.
     */
    private fun fetchPosterList() = posterListUseCase.getPosterListViewData(
        collectionUrl = navigationData.collectionUrl,
        collectionId = navigationData.collectionId.orEmpty(),
        showRecommendations = navigationData.showRecommendations,
    )
}
