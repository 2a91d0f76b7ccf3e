/*
 * Declares one multi-view list entry: streams for selection, bandwidth cap, mute and playback
 * state, labels and an image for display, its player data, and an onReady hook.
 */
package com.evtara.media.sdk.viewmodel.player.immersive.multiview

import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerPlaybackState
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersivePlayerData
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import org.reactivestreams.Publisher

interface MultiViewListItemViewModel : ListItemViewModel {
    val selected: Publisher<Boolean>
    val maxBandwidth: Publisher<Long>
    val trackerId: MutablePublisher<Int>
    val muted: Publisher<Boolean>
    /**
     * A plain value rather than a stream, so it is fixed for the item's lifetime.
     */
    val preventVideoCapture: Boolean
    val playbackState: MutablePublisher<VideoPlayerPlaybackState>
    val offline: LabelViewModel
    val title: LabelViewModel
    val nowPlaying: LabelViewModel
    val broadcastAudio: ImageViewModel
    val playerData: ImmersivePlayerData

    fun onReady()
}
