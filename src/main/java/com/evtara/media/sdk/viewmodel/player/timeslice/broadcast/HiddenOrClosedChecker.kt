/*
 * Decides overlay visibility: hidden when the hidden flag or the tutorial flag is true, or when
 * the playback state says the stream is not open.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice.broadcast

import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerPlaybackState

internal object HiddenOrClosedChecker : (Triple<Boolean, VideoPlayerPlaybackState, Boolean>) -> Boolean {
    override fun invoke(pair: Triple<Boolean, VideoPlayerPlaybackState, Boolean>): Boolean {
        val (hidden: Boolean, it: VideoPlayerPlaybackState, isTutorialShown: Boolean) = pair
        return hidden || isTutorialShown || !it.isStreamOpen()
    }
}
