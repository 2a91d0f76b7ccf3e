/*
 * Declares the full state of the immersive player screen. It covers header, controls, game status,
 * the multi-view drawer, back and time-slice buttons, and the analytics and tracker feeds. Values
 * typed as MutablePublisher can be set by code holding the view model, such as orientation
 * changes, video trackers, location results and player errors. Read-only publishers only stream
 * values out. The two track methods report per-tracker playback problems, with each event keyed by
 * an integer tracker id.
 */
package com.evtara.media.sdk.viewmodel.player.immersive

import com.evtara.media.sdk.model.domain.analytics.PlayerAnalyticsConfig
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.model.nexplayer.NexPlayerError
import com.evtara.media.sdk.viewmodel.common.Orientation
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusViewModel
import com.evtara.media.sdk.viewmodel.player.common.BaseVideoPlayerViewModel
import com.evtara.media.sdk.viewmodel.player.common.VideoTracker
import com.evtara.media.sdk.viewmodel.player.immersive.multiview.MultiViewDrawerViewModel
import com.evtara.media.sdk.viewmodel.player.immersive.multiview.MultiViewTimeSliceButtonViewModel
import com.evtara.media.sdk.viewmodel.player.immersive.multiview.MultiViewsViewModel
import com.evtara.media.sdk.viewmodel.refresh.RetryableViewModel
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.viewmodels.ButtonViewModel
import org.reactivestreams.Publisher

interface ImmersiveVideoPlayerViewModel: BaseVideoPlayerViewModel<ImmersivePlayerControlsViewModel>, RetryableViewModel {
    val immersivePlayerData: Publisher<ImmersivePlayerData>
    val header: ImmersiveVideoPlayerHeaderViewModel
    val orientationStatePublisher: MutablePublisher<Orientation>
    val gameStatus: GameStatusViewModel

    // DRAWER
    val multiViews: MultiViewsViewModel
    val drawer: MultiViewDrawerViewModel
    /**
     * Reports dropped frames as a count for the tracker identified by trackerId.
     */
    fun trackDroppedFrames(frameCount: Long, trackerId: Int)
    fun trackError(error: NexPlayerError, trackerId: Int)
    val backButton: ButtonViewModel
    val timeSliceButton: MultiViewTimeSliceButtonViewModel

    /**
     * Plain value rather than a stream, so it is fixed for the view model's lifetime unless an
     * implementation computes it on each read.
     */
    val hasTimeSliceFeed: Boolean
    val nexPlayerAnalyticsConfig: Publisher<PlayerAnalyticsConfig.Value?>
    val videoTrackers: MutablePublisher<List<VideoTracker.Value>>
    val userLocationRequestResult: MutablePublisher<UserLocationRequestResult>
    val playerError: MutablePublisher<NexPlayerError>
}
