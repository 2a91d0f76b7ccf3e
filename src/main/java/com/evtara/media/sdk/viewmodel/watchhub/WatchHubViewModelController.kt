/*
 * Builds the watch hub view model through the factory, receives every widget tap through the
 * listener interface and turns each tap into a call on the navigation delegate. Visibility lives
 * in a state flow that onAppear sets to true and onDisappear sets to false, and that flow drives
 * the view model's loading. A poster tap first runs a playback authentication flow, and that
 * flow's callback opens the player. Every navigation call is a safe call, so a tap that arrives
 * while no delegate is attached does nothing.
 */
package com.evtara.media.sdk.viewmodel.watchhub

import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.watchhub.WatchHubWidgetViewData
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayVMDViewModelController
import com.evtara.media.sdk.viewmodel.watchhub.videolist.poster.VideoPosterListNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.videolist.thumbnail.VideoThumbnailListNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

@Instrumented
class WatchHubViewModelController(
    viewModelFactory: VMDViewModelFactory,
    private val autoPlayActionFactory: AutoPlayActionFactory,
    watchHubNavigationData: WatchHubNavigationData,
) : AutoPlayVMDViewModelController<WatchHubViewModel, WatchHubNavigationDelegate>(), WatchHubViewModelListener {
    /**
     * This flag starts as false until onAppear and is passed to the view model as its isVisible
     * input. It must be declared above viewModel because property initializers run in declaration
     * order and the factory call reads it.
     */
    private val refreshingState = MutableStateFlow(false)

    private fun openVideoPlayerPage(videoPlayerPageNavigationData: DefaultVideoPlayerPageNavigationData) {
        navigationDelegate?.navigateToVideoPlayerPage(
            videoPlayerPageNavigationData
        )
    }

    override fun handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen: PlaybackAuthenticationUseCase.NextPlaybackScreen) {
        navigationDelegate?.handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen)
    }

    /**
     * The controller passes itself as both theme provider and listener, so widget taps come back
     * to the overrides below. Recommendations are a single fixed None value.
     */
    override val viewModel = viewModelFactory.createWatchHubViewModel(
        coroutineScope = viewModelScope,
        themeProvider = this,
        watchHubNavigationData = watchHubNavigationData,
        listener = this,
        recommendationsSettings = flowOf(RecommendationsSettings.None),
        isVisible = refreshingState
    )

    override fun onAppear() {
        super.onAppear()
        // Becoming visible makes the view model start loading widget content.
        refreshingState.value = true
    }

    override fun onDisappear() {
        super.onDisappear()
        // Becoming hidden makes the view model stop its load and complete any pending refresh
        // callback.
        refreshingState.value = false
    }

    override fun onLeagueTapped(leagueItem: WatchHubWidgetViewData.IconRotatorWatchHubWidgetViewData.Item.LeagueItem) {
        navigationDelegate?.navigateToVideoThumbnailList(VideoThumbnailListNavigationData(leagueItem))
    }

    override fun onLiveScheduleTapped(deepLink: String) {
        navigationDelegate?.navigateToDeepLink(deepLink)
    }

    override fun onVideoPosterListTapped(widgetViewData: WatchHubWidgetViewData.PosterCarouselWidgetViewData) {
        navigationDelegate?.navigateToVideoPosterList(
            VideoPosterListNavigationData(
                collectionTitle = widgetViewData.title,
                collectionImageUrl = widgetViewData.imageUrl,
                collectionUrl = widgetViewData.widget.url ?: "",
                collectionId = widgetViewData.widget.collectionId,
                showRecommendations = widgetViewData.widget.showRecommendations,
                videoWidgetAnalyticsData = widgetViewData.videoWidgetAnalyticsData,
            )
        )
    }

    override fun onVideoPosterTapped(videoPlayerPageNavigationData: DefaultVideoPlayerPageNavigationData) {
        // The controller is the flow's playback authentication listener, so an authentication
        // error reaches handleNextPlaybackScreenAuthenticationError, which forwards it to the
        // delegate.
        viewModelScope.launch {
            // The resource codes and the authentication requirement come from the tapped video.
            // The player page is opened from the onAuthenticated callback and not directly.
            val flow = autoPlayActionFactory.createPlaybackResourceCodesAuthenticationFlow(
                resourceCodes = videoPlayerPageNavigationData.videoViewData.resourceCodes,
                requireAuth = videoPlayerPageNavigationData.videoViewData.isAuthenticationRequired,
                playbackAuthenticationListener = this@WatchHubViewModelController,
                coroutineScope = viewModelScope,
                onAuthenticated = {
                    openVideoPlayerPage(videoPlayerPageNavigationData)
                }
            )
            flow.launchFlow()
        }
    }

    override fun onVideoThumbnailListSecondButtonTapped(deepLink: String) {
        navigationDelegate?.navigateToDeepLink(deepLink)
    }

    /**
     * The image falls back to the logo image when the widget has none, and a missing collection
     * url becomes an empty string.
     */
    override fun onVideoThumbnailListTapped(widgetViewData: WatchHubWidgetViewData.VideoThumbnailListViewData) {
        navigationDelegate?.navigateToVideoThumbnailList(
            VideoThumbnailListNavigationData(
                collectionTitle = widgetViewData.title,
                collectionImageUrl = widgetViewData.imageUrl ?: widgetViewData.logoImageUrl,
                collectionUrl = widgetViewData.collectionUrl ?: "",
                collectionId = widgetViewData.collectionId,
                apiSource = widgetViewData.apiSource,
                showRecommendations = widgetViewData.showRecommendations,
                videoWidgetAnalyticsData = widgetViewData.videoWidgetAnalyticsData
            )
        )
    }
}
