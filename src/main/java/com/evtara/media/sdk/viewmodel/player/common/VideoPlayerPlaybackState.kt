/*
 * Playback states reported by the player.
 */
package com.evtara.media.sdk.viewmodel.player.common

enum class VideoPlayerPlaybackState {
    NONE,
    IDLE,
    CLOSED,
    STOPPED,
    PLAYING,
    PAUSED,
    BUFFERING;

    /**
     * Only PLAYING and PAUSED count as open; BUFFERING does not.
     */
    fun isStreamOpen(): Boolean {
        return when (this) {
            PLAYING, PAUSED -> true
            else -> false
        }
    }
}
