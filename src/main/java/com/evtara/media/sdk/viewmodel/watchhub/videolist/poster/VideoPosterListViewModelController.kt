package com.evtara.media.sdk.viewmodel.watchhub.videolist.poster

import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayVMDViewModelController
import com.evtara.media.sdk.viewmodel.watchhub.DefaultVideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.videolist.VideoListNavigationDelegate
import com.evtara.media.sdk.viewmodel.watchhub.videolist.VideoListViewModelListener
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.launch

/**
 * Controller of the poster video list: a tapped video opens in the player page once the
 * authentication flow for its resource codes allows it.
 */
@Instrumented
class VideoPosterListViewModelController(
    viewModelFactory: VMDViewModelFactory,
    private val autoPlayActionFactory: AutoPlayActionFactory,
    private val analyticsUseCase: AnalyticsUseCase,
    navigationData: VideoPosterListNavigationData,
) : AutoPlayVMDViewModelController<VideoPosterListViewModel, VideoListNavigationDelegate>(), VideoListViewModelListener {

    override val viewModel = viewModelFactory.createVideoPosterList(
        coroutineScope = viewModelScope,
        navigationData = navigationData,
        listener = this,
    )

    override fun onAppear() {
        super.onAppear()
        // A page view on every appearance, once the screen has set its analytics context.
        currentAnalyticsContext?.let { analyticsUseCase.onPageView(it) }
    }

    override fun onItemTapped(videoPlayerPageNavigationData: DefaultVideoPlayerPageNavigationData) {
        viewModelScope.launch {
            autoPlayActionFactory.createPlaybackResourceCodesAuthenticationFlow(
                resourceCodes = videoPlayerPageNavigationData.videoViewData.resourceCodes,
                requireAuth = videoPlayerPageNavigationData.videoViewData.isAuthenticationRequired,
                playbackAuthenticationListener = this@VideoPosterListViewModelController,
                coroutineScope = viewModelScope,
                onAuthenticated = {
                    navigationDelegate?.navigateToVideoPlayerPage(videoPlayerPageNavigationData)
                },
            ).launchFlow()
        }
    }

    override fun onBackPressed() {
        navigationDelegate?.navigateBack()
    }
}
