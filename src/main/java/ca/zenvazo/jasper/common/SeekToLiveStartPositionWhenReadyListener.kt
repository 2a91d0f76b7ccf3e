/*
 * Moves a live stream to a requested wall-clock start once the timeline exposes a window, then
 * detaches itself. onTimelineChanged turns the start time into a position inside the current
 * window and either seeks or, if it falls outside, logs and gives up. While an ad is playing, the
 * target waits in pendingSeekPosition and onPositionDiscontinuity retries it. seekTo clears the
 * target and removes the listener, so at most one seek happens.
 */
package ca.zenvazo.jasper.common

import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.ExoPlayer

import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

class SeekToLiveStartPositionWhenReadyListener(
    private val player: ExoPlayer,
    private val liveStartTimeMs: Long,
    private val liveStartTime: String,
) : Player.Listener {

    /**
     * Target held back because an ad was playing; null when nothing is waiting.
     */
    private var pendingSeekPosition: Long? = null

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
        pendingSeekPosition?.let { targetPositionInMs ->
            player.takeIf { !it.isPlayingAd }?.let { seekTo(targetPositionInMs) }
        }
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        if (!timeline.isEmpty) {
            val window = Timeline.Window()
            timeline.getWindow(player.currentMediaItemIndex, window)
            // Without a wall-clock window start the offset can't be computed, so this waits for a
            // later timeline.
            if (window.windowStartTimeMs != C.TIME_UNSET) {
                // Example: a start at 1_000_060_000 ms in a window starting at 1_000_000_000 ms
                // gives 60_000 ms into the window.
                val liveStartPositionMs = liveStartTimeMs - window.windowStartTimeMs
                val isInWindow = liveStartPositionMs in 0..window.durationMs
                if (isInWindow) {
                    pendingSeekPosition = liveStartPositionMs
                    player.takeIf { !it.isPlayingAd }?.let { seekTo(liveStartPositionMs) }
                } else {
                    JasperLogger.getInstance()
                        .d(
                            "ExoPlayerExtensions",
                            "liveStartTime $liveStartTime is outside the DVR window, " +
                                "starting from live edge",
                        )
                    // Removing the listener stops later timeline updates from trying again.
                    player.removeListener(this)
                }
            }
        }
    }

    private fun seekTo(targetPositionInMs: Long) {
        JasperLogger.getInstance()
            .d(
                "ExoPlayerExtensions",
                "Seeking to liveStartPosition: $liveStartTime" +
                    " (targetPositionInMs: ${targetPositionInMs}ms)",
            )
        player.seekTo(targetPositionInMs)
        pendingSeekPosition = null
        player.removeListener(this)
    }
}
