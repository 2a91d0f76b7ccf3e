/*
 * Assembles the video player page by asking the factory for its two children at construction. Both
 * get the same coroutine scope the page itself is built with.
 */
package com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.videoplayerpage.VideoPlayerPageConfiguration
import com.evtara.media.sdk.viewmodel.watchhub.RecommendationsSettings
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.WatchHubViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Instrumented
class VideoPlayerPageViewModelImpl(
    coroutineScope: CoroutineScope,
    themeProvider: ThemeProvider,
    videoViewDataAndAnalytics: Flow<VideoPlayerPageNavigationData.VideoViewDataAndAnalytics>,
    viewModelFactory: VMDViewModelFactory,
    configuration: VideoPlayerPageConfiguration,
    listener: VideoPlayerPageViewModelListener,
    recommendationsSettings: Flow<RecommendationsSettings?>,
    isVisible: Flow<Boolean>
): VMDViewModelImpl(coroutineScope),
    VideoPlayerPageViewModel {
    /**
     * The header receives only the video flow; it does not see the configuration, listener,
     * recommendations or visibility.
     */
    override val header: VideoPlayerPageHeaderViewModel = viewModelFactory.createVideoPlayerPageHeaderViewModel(
        coroutineScope,
        videoViewDataAndAnalytics
    )

    /**
     * The page configuration is converted to watch hub navigation data here, while the listener,
     * recommendations settings and visibility flow are passed on as given; the page listener can
     * be passed because it extends WatchHubViewModelListener.
     */
    override val watchHub: WatchHubViewModel = viewModelFactory.createWatchHubViewModel(
        coroutineScope = coroutineScope,
        themeProvider = themeProvider,
        watchHubNavigationData = configuration.toWatchHubNavigationData(),
        listener = listener,
        recommendationsSettings = recommendationsSettings,
        isVisible = isVisible
    )
}
