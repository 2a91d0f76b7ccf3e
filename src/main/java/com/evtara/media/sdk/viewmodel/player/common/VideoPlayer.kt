package com.evtara.media.sdk.viewmodel.player.common

import com.dralanor.trikot.streams.reactive.MutablePublisher
import org.reactivestreams.Publisher

/**
 * Playback position is a Long, but totals are Int. An Int total caps at 2,147,483,647 ms, about
 * 24.8 days.
 */
interface VideoPlayer {

    val areControlsHidden: Publisher<Boolean>
    val hasClosedCaption: Publisher<Boolean>
    val isLiveStream: Publisher<Boolean>
    val isStreamOpen: Publisher<Boolean>
    /**
     * The only property callers can publish to.
     */
    val playbackState: MutablePublisher<VideoPlayerPlaybackState>
    val playbackTimeMs: Publisher<Long>
    val totalPlaybackTimeMs: Publisher<Int>

    /**
     * Returns a publisher that emits this player's total playback time if available
     */
    val safeTotalPlaybackTimeMs: Publisher<Int>

    /**
     * Returns the current known playback timestamp of this player.
     */
    val currentPlaybackTimeMs: Long

    /**
     * Returns the current total playback time of this player if available or [VideoPlayer.LIVE_STREAM_DURATION_MS] for live
     */
    val currentTotalPlaybackTimeMs: Int

    /**
     * Set the playback time when the player is in playing or paused state
     */
    fun setPlaybackTimeMs(playbackTimeMs: Long)

    /**
     * Set the player total duration in milliseconds
     */
    fun setTotalPlaybackTimeMs(playbackTimeMs: Int)

    /**
     * Set the enabled status for closed caption option
     */
    fun setHasClosedCaption(hasClosedCaption: Boolean)

    companion object {
        // A sentinel, not a length. Check for it before using a total in arithmetic such as
        // progress ratios.
        const val LIVE_STREAM_DURATION_MS: Int = -1
    }
}
