/*
 * Describes what the time-slice player screen exposes. It offers publishers of player data, center
 * offset, zoom and extra-view state. It also holds child view models for camera grouping,
 * broadcast feed, onboarding, tutorial, debug and logo, plus plain configuration values. The
 * trackers, error and location result are mutable publishers, so other code can write them as well
 * as observe them. The functions let callers push player state in: channel index, center offset,
 * zoom level, stream type, dropped frames, and the initialization and stream-open events.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

import com.evtara.media.sdk.model.domain.analytics.PlayerAnalyticsConfig
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.model.zaldenex.FDPlayerError
import com.evtara.media.sdk.viewmodel.player.common.BaseVideoPlayerViewModel
import com.evtara.media.sdk.viewmodel.player.common.PlayerMetadata
import com.evtara.media.sdk.viewmodel.player.common.VideoTracker
import com.evtara.media.sdk.viewmodel.player.timeslice.broadcast.BroadcastFeedViewModel
import com.evtara.media.sdk.viewmodel.player.timeslice.grouping.TimeSliceCameraGroupingViewModel
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingViewModel
import com.dralanor.trikot.streams.reactive.MutablePublisher
import org.reactivestreams.Publisher

interface TimeSliceVideoPlayerViewModel : BaseVideoPlayerViewModel<TimeSlicePlayerControlsViewModel> {
    val timeSlicePlayerData: Publisher<TimeSlicePlayerData>
    val cameraGrouping: TimeSliceCameraGroupingViewModel
    val broadcastFeed: BroadcastFeedViewModel
    val timeSliceOnboardingViewModel: TimeSliceOnboardingViewModel
    val timeSlicePlayerMetadata: PlayerMetadata
    val timeSlicePlayerTutorialViewModel: TimeSlicePlayerTutorialViewModel
    val userLocationRequestResult: MutablePublisher<UserLocationRequestResult?>
    val timeSliceVideoTracker: MutablePublisher<VideoTracker.Value>
    val broadcastVideoTracker: MutablePublisher<VideoTracker>
    val debugView: TimeSliceDebugViewModel
    /**
     * The offset is published as a String, although setCurrentCenterOffset takes two Floats.
     */
    val playerCurrentCenterOffset: Publisher<String>
    val playerCurrentZoomLevel: Publisher<Double>

    val isExtraView: Publisher<Boolean>

    val playerLogo: TimeSlicePlayerLogoViewModel

    fun updateChannelIndexFromFDPlayer(currentChannelIndex: Int)
    fun setCurrentCenterOffset(x: Float, y: Float)
    /**
     * Takes a Float, while playerCurrentZoomLevel publishes a Double.
     */
    fun setCurrentZoomLevel(level: Float)
    fun playerInitializationComplete()
    fun onStreamOpen()
    fun setStreamType(type: Int)
    fun trackDroppedFrames(frames: Long)
    val playerError: MutablePublisher<FDPlayerError?>
    val nexPlayerAnalyticsConfig: Publisher<PlayerAnalyticsConfig.Value?>
    val fdPlayerAnalyticsConfig: Publisher<PlayerAnalyticsConfig.Value?>
    val nagraTenantId: String
    val nagraOpVaultFilename: String
    val nagraDebugLogs: Boolean
    val fdPlayerDebugLogs: Boolean
    val extraViewButtonState: Publisher<Boolean>
}
