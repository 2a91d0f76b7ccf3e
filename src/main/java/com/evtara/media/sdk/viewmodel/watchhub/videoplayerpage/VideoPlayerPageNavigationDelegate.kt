/*
 * Lists the navigation requests the video player page can make, on top of the base delegate: a
 * deep link given as a string, the poster and thumbnail lists, the multiplex screen, and two error
 * paths.
 */
package com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage

import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.viewmodel.common.BaseVMDNavigationDelegate
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.videolist.poster.VideoPosterListNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.videolist.thumbnail.VideoThumbnailListNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface VideoPlayerPageNavigationDelegate: BaseVMDNavigationDelegate {
    fun navigateToDeepLink(deepLink: String)
    fun navigateToVideoPosterList(navigationData: VideoPosterListNavigationData)
    fun navigateToVideoThumbnailList(navigationData: VideoThumbnailListNavigationData)
    fun navigateToMultiplex(multiplexNavigationData: MultiplexNavigationData)
    fun showGenericErrorDialogAndNavigateBack()
    /**
     * Called with the next playback screen from PlaybackAuthenticationUseCase; the implementation
     * decides which screen to show.
     */
    fun handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen: PlaybackAuthenticationUseCase.NextPlaybackScreen)
}
