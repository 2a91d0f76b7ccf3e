/*
 * Maps a playback state to true when its stream is not open, which is used to hide views.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice.broadcast

import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerPlaybackState

internal object StreamClosedChecker : (VideoPlayerPlaybackState) -> Boolean {
    override fun invoke(it: VideoPlayerPlaybackState) = !it.isStreamOpen()
}
