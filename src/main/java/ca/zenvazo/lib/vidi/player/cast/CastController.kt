/*
 * Connects the player to a Google Cast receiver by attaching to a session's RemoteMediaClient,
 * loading media built from the video metadata and cast config, and relaying playback commands.
 * Receiver status updates, progress ticks and messages on the custom namespaces become
 * CastListener callbacks. Session changes come through CastManager: the connection listener added
 * in init calls connect on each new session and release on disconnect. Events reach the app only
 * after setCastListener is called, and status updates are skipped entirely while no listener is
 * set.
 */
package ca.zenvazo.lib.vidi.player.cast

import android.content.Context

import ca.zenvazo.lib.vidi.player.VideoPlayerPreferences
import ca.zenvazo.lib.vidi.player.metadata.CastBreakInfo
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.player.upnext.CastUpNextInfo
import ca.zenvazo.lib.vidi.player.utils.AuthToken
import ca.zenvazo.lib.vidi.player.utils.Language
import ca.zenvazo.lib.vidi.util.log.Log

import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented

import java.lang.ref.WeakReference

import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaSeekOptions

import com.google.android.gms.cast.framework.CastSession

/**
 * configPath can be replaced through updateConfigPath and is read again each time media is built,
 * so a new path applies from the next load.
 */
@SuppressWarnings("TooManyFunctions")
@Instrumented
class CastController(context: Context, private var configPath: String) {
    companion object {
        private const val AD_COMPLETE = "onContentResumeRequested"
        private const val AD_START = "onContentPauseRequested"
        private const val IMA_NAMESPACE = "urn:x-cast:com.google.ads.ima.cast"
        private const val PLAYBACK_STATUS_REQUEST = "adPlaybackStatusRequest"
        const val SKIP_BREAK_NAMESPACE = "urn:x-cast:ca.zenvazo.vidi.cast.skip"
        const val UPNEXT_NAMESPACE = "urn:x-cast:ca.zenvazo.vidi.cast.upnext"
        internal const val BREAK_NAME_PLACEHOLDER = "break_placeholder"
        internal const val JWT_NAMESPACE = "urn:x-cast:ca.zenvazo.vidi.cast.jwt"
        /**
         * JSON bodies for the up-next and skip-break buttons; SKIP_BREAK carries the
         * BREAK_NAME_PLACEHOLDER token where a break name belongs.
         */
        internal const val PLAY_NEXT_CONTENT = """{"upnext_button": "play"}"""
        internal const val STOP_NEXT_CONTENT = """{"upnext_button": "stop"}"""
        internal const val SKIP_BREAK = """{"skip_button": "$BREAK_NAME_PLACEHOLDER"}"""
    }

    private var castListener: CastListener? = null
    val castProgress: Long = -1L
    /**
     * Raw player state and idle reason from the latest status update; both stay 0 until the first
     * update with a listener set.
     */
    var castPlayerState: Int = 0
    var castIdleReason: Int = 0
    /**
     * Sent as JSON on the JWT namespace each time a session connects, so set it before connecting.
     */
    var authToken: AuthToken? = null

    private val log: Log = Log.getInstance(CastController::class.java.simpleName)
    private val weakContext = WeakReference(context)
    private val customChannelCallback = CustomChannelCallback()
    private val videoPlayerPreferences = VideoPlayerPreferences(context)
    private val remoteMediaClientCallBack: RemoteMediaClient.Callback = RemoteMediaListener()
    /**
     * Passed to CastConfig only when media info is built, so a change takes effect from the next
     * load.
     */
    private var enablePlaybackEndpoint: Boolean = false
    private var remoteMediaClient: RemoteMediaClient? = null
    /**
     * Last mute state seen from the receiver, kept so onMute fires only when that state changes.
     */
    private var isMute: Boolean = false
    var contentLanguage = Language.EN
        set(value) {
            // Notifies only on a real change, so repeated status updates that carry the same
            // language do not fire the callback again.
            if (value != field) {
                field = value
                castListener?.onContentLanguageChanged(value)
            }
        }

    /**
     * Read live from the current client, so both are null until a session has connected.
     */
    val mediaInfo: MediaInfo?
        get() = remoteMediaClient?.mediaInfo

    val mediaStatus: MediaStatus?
        get() = remoteMediaClient?.mediaStatus

    /**
     * Forwards the position reported by the client's progress ticks, which connect registers at a
     * 1000 ms interval.
     */
    private val castProgressListener = RemoteMediaClient.ProgressListener { last, _ ->
        castListener?.onPlayerPositionUpdated(last)
    }

    /**
     * Attaches at once if a session already exists; the added connection listener covers sessions
     * that start later.
     */
    init {
        @Suppress("SwallowedException")
        CastManager.getInstance(context)?.let {
            connect(it.getCastSession())
            it.addCastConnectionListener(SimpleCastListener())
        }
    }

    // region Private functions
    private fun buildMediaInfo(videoMetadata: VideoMetadata): MediaInfo? {
        var mediaInfo: MediaInfo? = null
        @Suppress("TooGenericExceptionCaught", "SwallowedException")
        try {
            // If the context has been collected, the result is null and no error callback fires;
            // load then does nothing.
            weakContext.get()?.let {
                mediaInfo = MediaInfo.Builder(videoMetadata.id)
                    .setStreamType(if (videoMetadata.isLive) {
                        MediaInfo.STREAM_TYPE_LIVE
                    } else {
                        MediaInfo.STREAM_TYPE_BUFFERED
                    })
                    .setContentType("video/mp4")
                    .setCustomData(CastConfig.getCastConfig(it, configPath, videoMetadata,
                        videoPlayerPreferences, enablePlaybackEndpoint).asJson())
                    .setStreamDuration(videoMetadata.duration)
                    .build()
            }
        } catch (e: Exception) {
            // Any failure while building the config or the media info is reported as a player
            // error, and null is returned.
            castListener?.onPlayerError("Load config failed")
        }
        return mediaInfo
    }

    private fun buildMediaLoadOptions(videoMetadata: VideoMetadata,
                                      lastPositionTime: Int): MediaLoadOptions {
        // A position of zero or less falls back to the position saved in the metadata. Either
        // value is in seconds and is converted to milliseconds, so 90 becomes 90000.
        val startPosition = if (lastPositionTime <= 0) {
            videoMetadata.lastPosition.toInt()
        } else {
            lastPositionTime
        }

        return MediaLoadOptions.Builder()
            .setAutoplay(true)
            .setPlayPosition(startPosition.toLong() * 1000)
            .build()
    }


    private fun connect(session: CastSession?) {
        if (session == null) {
            return
        }
        // The client is kept for all later commands; any step below that throws leaves the steps
        // before it in place.
        remoteMediaClient = session.remoteMediaClient
        remoteMediaClient?.registerCallback(remoteMediaClientCallBack)
        remoteMediaClient?.addProgressListener(castProgressListener, 1000L)
        @Suppress("TooGenericExceptionCaught")
        try {
            // Incoming messages are handled for the IMA, up-next and skip-break namespaces only;
            // the JWT namespace is used only for sending.
            session.setMessageReceivedCallbacks(IMA_NAMESPACE, customChannelCallback);
            session.setMessageReceivedCallbacks(UPNEXT_NAMESPACE, customChannelCallback)
            session.setMessageReceivedCallbacks(SKIP_BREAK_NAMESPACE, customChannelCallback)

            // Asks the receiver for its ad playback status and passes the auth token right after
            // attaching.
            session.sendMessage(IMA_NAMESPACE, PLAYBACK_STATUS_REQUEST)
            session.sendMessage(JWT_NAMESPACE, Gson().toJson(authToken))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Suppress("TooGenericExceptionCaught", "SwallowedException")
    private fun getUiLanguage(): Language? {
        try {
            // Reads customData.language.ui and uppercases it, so "en" becomes Language.EN. A
            // missing key or an unknown language name throws, is caught, and gives null.
            return remoteMediaClient?.mediaStatus?.mediaInfo?.customData
                ?.getJSONObject("language")?.getString("ui")?.uppercase()
                ?.let { value ->
                    Language.valueOf(value)
                }
        } catch (e: Exception) {
            // do nothing
        }
        return null
    }

    //endregion

    //region Public functions

    fun getAdCuePoints(): List<Long>? {
        return remoteMediaClient?.mediaInfo?.adBreaks?.map { it.playbackPositionInMs }
    }

    fun load(videoMetadata: VideoMetadata, lastPositionTime: Int) {
        // When no media info can be built, nothing loads and contentLanguage keeps its value.
        // Otherwise the language is set first, so its change callback fires before the load
        // request.
        buildMediaInfo(videoMetadata)?.let { mediaInfo ->
            contentLanguage = videoMetadata.contentLanguage
            remoteMediaClient?.load(mediaInfo, buildMediaLoadOptions(videoMetadata, lastPositionTime))
        }
    }

    fun pause() {
        remoteMediaClient?.pause()
    }

    fun play() {
        remoteMediaClient?.play()
    }

    /**
     * Detaches the callbacks and reports a finish, but keeps the client reference and the
     * listener.
     */
    fun release() {
        remoteMediaClient?.unregisterCallback(remoteMediaClientCallBack)
        remoteMediaClient?.removeProgressListener(castProgressListener)
        castListener?.onPlayerFinish()
    }

    fun removeCastListener() {
        castListener = null
    }

    fun setCastListener(castListener: CastListener?) {
        this.castListener = castListener
    }

    fun seek(seconds: Int) {
        remoteMediaClient?.seek(MediaSeekOptions.Builder().setPosition(seconds.toLong())
            .setResumeState(MediaSeekOptions.RESUME_STATE_UNCHANGED).build())
    }

    /**
     * A null track id sends an empty array, which clears the active track selection.
     */
    fun setCC(trackId: Long?) {
        trackId?.let {
            remoteMediaClient?.setActiveMediaTracks(longArrayOf(it))
        } ?: remoteMediaClient?.setActiveMediaTracks(longArrayOf())
    }

    fun setMute(isMuted: Boolean) {
        remoteMediaClient?.setStreamMute(isMuted)
    }

    fun setPlaybackEndpointStatus(enabled: Boolean) {
        enablePlaybackEndpoint = enabled
    }

    fun setVolume(level: Int) {
        // Maps a 0–100 level onto the Cast volume scale, so 50 becomes 0.5.
        remoteMediaClient?.setStreamVolume(level.toDouble()/ 100)
    }

    fun statusRequest() {
        remoteMediaClient?.requestStatus()
    }

    fun stop() {
        remoteMediaClient?.stop()
    }

    fun updateConfigPath(configName: String) {
        configPath = configName
    }
    //endregion

    @Instrumented
    private inner class CustomChannelCallback : Cast.MessageReceivedCallback {

        @SuppressWarnings("TooGenericExceptionCaught", "NestedBlockDepth")
        @Suppress("SwallowedException")
        override fun onMessageReceived(castDevice: CastDevice, namespace: String, message: String) {
            log.d("onMessageReceived: $namespace - $message")
            // Each namespace is handled on its own path; a JSON message that cannot be parsed is
            // printed and dropped.
            when (namespace) {
                SKIP_BREAK_NAMESPACE ->
                    try {
                        castListener?.onSkipBreak(Gson()
                            .fromJson(message, CastBreakInfo::class.java))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                UPNEXT_NAMESPACE ->
                    try {
                        castListener?.onUpNext(Gson()
                            .fromJson(message, CastUpNextInfo::class.java))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                IMA_NAMESPACE -> {
                    // IMA messages are matched by substring, and the ad-start check runs first
                    // when both markers appear.
                    if (message.contains(AD_START))
                        castListener?.onAdStart()
                    else if (message.contains(AD_COMPLETE))
                        castListener?.onAdComplete()
                }
            }
        }
    }

    private inner class SimpleCastListener : CastConnectionListener {
        override fun onCastConnected(castSession: CastSession) {
            connect(castSession)
        }

        override fun onCastDisconnected() {
            // A disconnect goes through release, so the listener also receives onPlayerFinish.
            release()
        }
    }

    private inner class RemoteMediaListener : RemoteMediaClient.Callback() {

        @SuppressWarnings("ComplexMethod")
        override fun onStatusUpdated() {
            super.onStatusUpdated()
            // Without a client or a listener the update is ignored, and the stored state and idle
            // reason keep their old values.
            if (remoteMediaClient == null || castListener == null) {
                return
            }
            castPlayerState = remoteMediaClient?.playerState ?: 0
            castIdleReason = remoteMediaClient?.idleReason ?: 0
            val isMute = remoteMediaClient?.mediaStatus?.isMute ?: false
            if (isMute != this@CastController.isMute) {
                this@CastController.isMute = isMute
                castListener?.onMute(this@CastController.isMute)
            }
            // A valid UI language from the receiver overrides contentLanguage on every update; the
            // setter ignores values that have not changed.
            getUiLanguage()?.let { language ->
                this@CastController.contentLanguage = language
            }
            when (castPlayerState) {
                MediaStatus.PLAYER_STATE_BUFFERING -> castListener?.onPlayerBuffering()
                MediaStatus.PLAYER_STATE_LOADING -> castListener?.onPlayerLoading()
                MediaStatus.PLAYER_STATE_PAUSED -> castListener?.onPlayerPause()
                MediaStatus.PLAYER_STATE_PLAYING -> castListener?.onPlayerPlay()
                // Idle with the finished reason counts as playback completion; idle for any other
                // reason is reported as idle.
                MediaStatus.PLAYER_STATE_IDLE ->
                    if (castIdleReason == MediaStatus.IDLE_REASON_FINISHED) {
                        castListener?.onPlayerFinish()
                    } else {
                        castListener?.onPlayerIdle()
                    }
                else -> castListener?.onPlayerError("State default: $castPlayerState")
            }
        }

        override fun onMetadataUpdated() {
            super.onSendingRemoteMediaRequest()
        }
    }

}
