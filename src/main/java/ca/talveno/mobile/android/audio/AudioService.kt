package ca.talveno.mobile.android.audio

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.MediaBrowserServiceCompat
import ca.talveno.mobile.android.audio.radio.PlayableRadioStation

/**
 * Plays the radio: activities connect to it with a media browser ([ca.talveno.mobile.android.common.activity.BaseActivity])
 * and send it a stream address with the extras of [createBundleExtras]; its media session publishes
 * the station (its name is the metadata's media id) and the playback state.
 */
class AudioService : MediaBrowserServiceCompat() {

    private lateinit var session: MediaSessionCompat
    private var player: MediaPlayer? = null

    private val callback = object : MediaSessionCompat.Callback() {
        override fun onPlayFromMediaId(mediaId: String, extras: Bundle?) {
            release()
            session.setMetadata(
                MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, extras?.getString(EXTRA_STATION_NAME) ?: mediaId)
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, extras?.getString(EXTRA_STATION_NAME))
                    .putString(MediaMetadataCompat.METADATA_KEY_ART_URI, extras?.getString(EXTRA_STATION_LOGO_URL))
                    .build(),
            )
            session.isActive = true
            setState(PlaybackStateCompat.STATE_BUFFERING)
            MediaPlayer().apply {
                player = this
                setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                setOnPreparedListener { start(); setState(PlaybackStateCompat.STATE_PLAYING) }
                setOnErrorListener { _, _, _ -> this@AudioService.release(); setState(PlaybackStateCompat.STATE_ERROR); true }
                try {
                    setDataSource(mediaId)
                    prepareAsync()
                } catch (e: Exception) {
                    this@AudioService.release()
                    setState(PlaybackStateCompat.STATE_ERROR)
                }
            }
        }

        override fun onPlay() {
            player?.let { it.start(); setState(PlaybackStateCompat.STATE_PLAYING) }
        }

        override fun onPause() {
            player?.let { it.pause(); setState(PlaybackStateCompat.STATE_PAUSED) }
        }

        override fun onStop() {
            release()
            session.isActive = false
            setState(PlaybackStateCompat.STATE_STOPPED)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // No playback state until a station plays, as a new session has: the radio page then plays its station afresh.
        session = MediaSessionCompat(this, TAG).apply { setCallback(callback) }
        sessionToken = session.sessionToken
    }

    override fun onDestroy() {
        release()
        session.release()
        super.onDestroy()
    }

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?) = BrowserRoot(ROOT_ID, null)

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        result.sendResult(mutableListOf())
    }

    private fun release() {
        player?.release()
        player = null
    }

    private fun setState(state: Int) = session.setPlaybackState(state(state))

    private fun state(state: Int) = PlaybackStateCompat.Builder()
        .setActions(PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_STOP)
        .setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f)
        .build()

    companion object {
        private const val TAG = "AudioService"
        private const val ROOT_ID = "root"
        private const val EXTRA_STATION_NAME = "AudioService.StationName"
        private const val EXTRA_STATION_LOGO_URL = "AudioService.StationLogoUrl"

        /**
         * The extras that go with a station's stream address to [MediaControllerCompat.TransportControls.playFromMediaId].
         */
        fun createBundleExtras(station: PlayableRadioStation?) = Bundle().apply {
            putString(EXTRA_STATION_NAME, station?.radioStation?.name)
            putString(EXTRA_STATION_LOGO_URL, station?.radioStation?.logoUrl)
        }
    }
}
