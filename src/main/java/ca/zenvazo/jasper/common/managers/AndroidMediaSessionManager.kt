/*
 * Connects player state to an Android media session so system media controls can show and drive
 * playback. The constructor creates the session, publishes an empty playback state and forwards
 * play, pause and stop commands to the supplied lambdas. Callers push state through
 * setPlaybackState or updatePlaybackState, and the title through updateMetadata. Both state
 * methods write into one shared builder, so each push replaces the previous state and actions. The
 * session stays inactive until setActive(true) is called, and release ends its use.
 */
package ca.zenvazo.jasper.common.managers

import android.content.Context
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContentMetadata

@OptIn(UnstableApi::class)
internal class AndroidMediaSessionManager(
    context: Context,
    private val onPlayRequested: () -> Unit = {},
    private val onPauseRequested: () -> Unit = {},
    private val onStopRequested: () -> Unit = {}
) {
    // Reused across updates; every state method sets both state and actions again before building,
    // so nothing stale from an earlier call is published.
    private val playbackStateBuilder = PlaybackStateCompat.Builder()
    // Takes the application context rather than the given context.
    private val mediaSession: MediaSessionCompat = MediaSessionCompat(context.applicationContext, "JasperPlayer").apply {
        // Publishes the builder's defaults so the session has a playback state before any update
        // arrives.
        setPlaybackState(playbackStateBuilder.build())
        setCallback(object : MediaSessionCompat.Callback() {
            override fun onPlay() {
                onPlayRequested()
            }

            override fun onPause() {
                onPauseRequested()
            }

            override fun onStop() {
                onStopRequested()
            }
        })
    }

    fun release() {
        // The callback is cleared first, so commands arriving during teardown no longer call the
        // lambdas.
        mediaSession.setCallback(null)
        mediaSession.setActive(false)
        mediaSession.release()
    }

    fun setActive(isActive: Boolean) {
        mediaSession.setActive(isActive)
    }

    fun setPlaybackState(state: Int, position: Long, playbackSpeed: Float) {
        playbackStateBuilder.setState(state, position, playbackSpeed)
        // The same four actions are offered whatever the state, so play is advertised even while
        // already playing.
        playbackStateBuilder.setActions(
            PlaybackStateCompat.ACTION_PLAY
                    or PlaybackStateCompat.ACTION_PAUSE
                    or PlaybackStateCompat.ACTION_PLAY_PAUSE
                    or PlaybackStateCompat.ACTION_STOP
        )
        mediaSession.setPlaybackState(playbackStateBuilder.build())
    }

    fun updateMetadata(contentMetadata: JasperContentMetadata) {
        val metadata = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, contentMetadata.titleWithSeasonAndEpisode)
            .build()
        mediaSession.setMetadata(metadata)
    }

    fun updatePlaybackState(playerState: JasperPlayerState, player: ExoPlayer?) {
        // Ad and non-ad variants map to the same session state, and the speed is 1 only while
        // playing. For example, PAUSED_AD gives STATE_PAUSED with speed 0, and any state not
        // listed gives STATE_NONE.
        val (playbackState, playbackSpeed) = when (playerState) {
            JasperPlayerState.BUFFERING,
            JasperPlayerState.BUFFERING_AD -> PlaybackStateCompat.STATE_BUFFERING to 0f
            JasperPlayerState.PLAYING,
            JasperPlayerState.PLAYING_AD -> PlaybackStateCompat.STATE_PLAYING to 1f
            JasperPlayerState.PAUSED,
            JasperPlayerState.PAUSED_AD -> PlaybackStateCompat.STATE_PAUSED to 0f
            JasperPlayerState.ENDED -> PlaybackStateCompat.STATE_STOPPED to 0f
            JasperPlayerState.ERROR -> PlaybackStateCompat.STATE_ERROR to 0f
            else -> PlaybackStateCompat.STATE_NONE to 0f
        }

        // With no player, the position is reported as 0.
        playbackStateBuilder.setState(playbackState, player?.contentPosition ?: 0L, playbackSpeed)
        playbackStateBuilder.setActions(
            PlaybackStateCompat.ACTION_PLAY
                    or PlaybackStateCompat.ACTION_PAUSE
                    or PlaybackStateCompat.ACTION_PLAY_PAUSE
                    or PlaybackStateCompat.ACTION_STOP
        )
        mediaSession.setPlaybackState(playbackStateBuilder.build())
    }
}
