/*
 * Contract for a broadcast feed: it exposes overlay image and background view models, streams
 * player data, and holds a playback state that callers can publish to. It also takes error and
 * dropped frame reports tagged with a tracker id, plus an onReady hook.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice.broadcast

import com.evtara.media.sdk.model.nexplayer.NexPlayerError
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerPlaybackState
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersivePlayerData
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

interface BroadcastFeedViewModel : ViewModel {
    val audioIcon: ImageViewModel
    val playerData: Publisher<ImmersivePlayerData>
    val playbackState: MutablePublisher<VideoPlayerPlaybackState>
    val preventVideoCapture: Boolean
    val fullscreenOverlay: ImageViewModel
    val background: ViewModel
    fun trackError(error: NexPlayerError, trackerId: Int)
    fun onReady()
    fun trackDroppedFrames(frames: Long, trackerId: Int)
}
