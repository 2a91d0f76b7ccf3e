/*
 * Keeps a playback position subject current by polling ExoPlayer on the main thread, and also
 * refreshes the live date and the media session's playback state on each tick. start runs one
 * update at once, and the update then reposts itself on a main-looper Handler. stop removes every
 * pending post on that handler, which ends the loop.
 */
package ca.zenvazo.jasper.common.utils

import android.os.Handler
import android.os.Looper
import androidx.annotation.OptIn
import androidx.core.os.HandlerCompat
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import ca.zenvazo.jasper.common.managers.AndroidMediaSessionManager
import ca.zenvazo.jasper.player.JasperPlayerState
import com.dralanor.trikot.streams.reactive.BehaviorSubject

@OptIn(UnstableApi::class)
internal class AndroidPlayerPositionTracker(
    private val currentTime: BehaviorSubject<Long>,
    private val playerState: BehaviorSubject<JasperPlayerState>,
    private val mediaSessionManager: AndroidMediaSessionManager,
    private val updateLiveDate: () -> Unit
) {
    companion object

    private val handler = Handler(Looper.getMainLooper())

    private fun computeUpdateDelay(
        contentPosition: Long,
        playbackSpeed: Float,
        isPlaying: Boolean
    ): Long {
        val msPerSecond = 1000L
        // Ticks aim at the next whole second of content time, scaled by playback speed and clamped
        // to 200–1000 ms. At 12,300 ms and 2x speed, 700 / 2 gives 350 ms; at 0.5x, 1,400 is
        // clamped to 1,000.
        val timeToNextSecond = msPerSecond - (contentPosition % msPerSecond)

        return if (isPlaying && playbackSpeed > 0f) {
            (timeToNextSecond / playbackSpeed).toLong().coerceIn(200L, 1000L)
        } else {
            1000L
        }
    }

    private fun updatePosition(exoPlayer: ExoPlayer?) {
        // A null player updates nothing and schedules nothing.
        exoPlayer?.let { player ->
            val contentPosition = player.contentPosition
            currentTime.value = contentPosition
            updateLiveDate()
            mediaSessionManager.updatePlaybackState(playerState.value ?: JasperPlayerState.NOT_SET, player)

            val playbackSpeed = player.playbackParameters.speed
            val isPlaying = player.isPlaying
            val updateDelay= computeUpdateDelay(contentPosition, playbackSpeed, isPlaying)

            HandlerCompat.postDelayed(handler, { updatePosition(player) }, null, updateDelay)
        }
    }

    fun start(player: ExoPlayer?) {
        updatePosition(player)
    }

    fun stop() {
        handler.removeCallbacksAndMessages(null)
    }
}
