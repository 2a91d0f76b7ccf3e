/*
 * Declares the navigation actions the watch hub can ask its host to perform. These are opening a
 * poster or thumbnail video list, the video player page, a deep link or a single video, and moving
 * to a given playback screen after an authentication error.
 */
package com.evtara.media.sdk.viewmodel.watchhub

import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.sdk.viewmodel.watchhub.videolist.poster.VideoPosterListNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.videolist.thumbnail.VideoThumbnailListNavigationData
import com.dralanor.trikot.viewmodels.declarative.controller.VMDNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface WatchHubNavigationDelegate : VMDNavigationDelegate {
    fun navigateToVideoPosterList(navigationData: VideoPosterListNavigationData)

    fun navigateToVideoPlayerPage(videoPlayerPageNavigationData: DefaultVideoPlayerPageNavigationData)

    fun navigateToVideoThumbnailList(navigationData: VideoThumbnailListNavigationData)

    fun navigateToDeepLink(deepLink: String)

    /**
     * Both analytics arguments default to null, so a caller can open a video without passing any
     * widget or video analytics data.
     */
    fun navigateToVideo(
        videoViewData: VideoViewData,
        videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData? = null,
        videoAnalyticsData: VideoPlayerPageNavigationData.VideoAnalyticsData? = null,
    )

    fun handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen: PlaybackAuthenticationUseCase.NextPlaybackScreen)
}
