/*
 * Fixes the base auto-play controller's delegate and view model types for the video player. It
 * passes the base the analytics use case plus fixed arguments. Subclasses must decide what a
 * multiplex tap does.
 */
package com.evtara.media.sdk.viewmodel.player.videoplayer

import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayViewModelController

abstract class VideoPlayerViewModelController(
    playbackAuthenticationUseCase: PlaybackAuthenticationUseCase,
    analyticsUseCase: AnalyticsUseCase
) : AutoPlayViewModelController<VideoPlayerNavigationDelegate, VideoPlayerViewModel>(
    analyticsUseCase,
    "watch",
    emptyArray(),
    false
) {
    abstract fun onMultiplexTapped()
}
