package ca.zenvazo.lib.vidi.analytics.qos.trackers

import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerLibraryInfo
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.newrelic.videoagent.core.tracker.NRVideoTracker

/**
 * The New Relic content tracker of an ExoPlayer 2 player: it listens to the player and reports
 * its playback (request, start, buffering, seeks, pauses, end, errors) through [NRVideoTracker],
 * with the player's position, duration and the playlist's source. While [inAdBreak] (the ad
 * tracker sets it) the content's buffering and pauses are not reported.
 */
open class BellExoTracker : NRVideoTracker(), Player.Listener {

    /** Set by the linked ad tracker while an ad break plays. */
    var inAdBreak = false

    private var exoPlayer: ExoPlayer? = null
    private var playlist: List<Uri> = emptyList()

    fun setPlayer(player: ExoPlayer) {
        exoPlayer?.removeListener(this)
        exoPlayer = player
        player.addListener(this)
        sendEvent("PLAYER_READY")
    }

    fun setPlaylist(playlist: List<Uri>) {
        this.playlist = playlist
    }

    override fun getTrackerName(): String = "BellExoTracker"

    override fun getPlayerName(): String = "ExoPlayer2"

    override fun getPlayerVersion(): String = ExoPlayerLibraryInfo.VERSION

    override fun getSrc(): String? =
        playlist.getOrNull(exoPlayer?.currentMediaItemIndex ?: 0)?.toString()

    override fun getDuration(): Long? = exoPlayer?.duration

    override fun getPlayhead(): Long? = exoPlayer?.currentPosition

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                if (!state.isRequested) sendRequest()
                if (!inAdBreak && !state.isBuffering) sendBufferStart()
            }
            Player.STATE_READY -> {
                if (state.isBuffering) sendBufferEnd()
                if (state.isSeeking) sendSeekEnd()
                if (!state.isStarted && exoPlayer?.playWhenReady == true) sendStart()
            }
            Player.STATE_ENDED -> if (state.isStarted) sendEnd()
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (!state.isStarted) {
            if (isPlaying) sendStart()
            return
        }
        if (isPlaying && state.isPaused) {
            sendResume()
        } else if (!isPlaying && !inAdBreak && !state.isPaused && exoPlayer?.playWhenReady == false) {
            sendPause()
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        if (reason == Player.DISCONTINUITY_REASON_SEEK && state.isStarted && !state.isSeeking) {
            sendSeekStart()
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        sendError(error.errorCode, error.message)
    }
}
