/*
 * Declares the navigation callbacks that the schedule controller forwards to: opening a calendar,
 * opening the video player page and handling playback authentication errors, on top of the base
 * delegate.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule

import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.viewmodel.common.BaseVMDNavigationDelegate
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import korlibs.time.Date

interface WatchHubScheduleNavigationDelegate : BaseVMDNavigationDelegate {
    fun navigateToCalendar(selectedDate: Date, availableDates: List<Date>)
    fun navigateToVideoPlayerPage(videoPlayerPageNavigationData: VideoPlayerPageNavigationData)
    fun handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen: PlaybackAuthenticationUseCase.NextPlaybackScreen)
}
