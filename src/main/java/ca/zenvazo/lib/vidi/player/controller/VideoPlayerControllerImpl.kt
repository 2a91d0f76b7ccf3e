package ca.zenvazo.lib.vidi.player.controller

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider
import ca.zenvazo.lib.vidi.player.VideoPlayerError
import ca.zenvazo.lib.vidi.player.VideoPlayerErrorListener
import ca.zenvazo.lib.vidi.player.VideoPlayerLayerProvider
import ca.zenvazo.lib.vidi.player.VideoPlayerPreferences
import ca.zenvazo.lib.vidi.player.VidiRemoteMediaClient
import ca.zenvazo.lib.vidi.player.cast.CastManager
import ca.zenvazo.lib.vidi.player.control.PlayerControlLayer
import ca.zenvazo.lib.vidi.player.control.PlayerControlVisibilityChangeListener
import ca.zenvazo.lib.vidi.player.exoplayer.ExoPlayerLayer
import ca.zenvazo.lib.vidi.player.info.Info
import ca.zenvazo.lib.vidi.player.info.InfoLayer
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.player.replay.PlayerReplayLayerView
import ca.zenvazo.lib.vidi.player.state.PlayerState
import ca.zenvazo.lib.vidi.player.toView
import ca.zenvazo.lib.vidi.player.upnext.UpNextInfo
import ca.zenvazo.lib.vidi.util.ConnectionMonitor
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player

/**
 * The player's controller, written from VidiPlayerView's calls. It lays the layers of [layerProvider] in [container], plays the
 * metadata's stream through the ExoPlayer layer, drives the controls, loading, replay and info
 * layers from the player's events, answers the controls and remote clients, and posts the
 * player's analytics events (state changes, a heartbeat each second with the elapsed time) with
 * the metadata's extras, which the plugins and analytics components read.
 */
internal class VideoPlayerControllerImpl(
    private val layerProvider: VideoPlayerLayerProvider,
    private val container: ViewGroup,
    private val preferences: VideoPlayerPreferences,
    private val forceDrmLevel: String?,
    private val adsVolumeAdjustment: Float,
    useControls: Boolean
) : VideoPlayerController {

    private val controllerListeners = mutableListOf<VideoPlayerController.ControllerListener>()
    private val errorListeners = mutableListOf<VideoPlayerErrorListener>()
    private var visibilityListener: PlayerControlVisibilityChangeListener? = null
    private var connectionMonitor: ConnectionMonitor? = null
    private var videoMetadata: VideoMetadata? = null
    private var state = PlayerState.STOP
    private var controlsVisible = false
    private var enabled = true
    private val handler = Handler(Looper.getMainLooper())

    var useControls: Boolean = useControls
        set(value) {
            field = value
            layerProvider.playerControlLayer.visibility = if (value) View.VISIBLE else View.GONE
        }

    private val heartbeat = object : Runnable {
        override fun run() {
            if (state == PlayerState.PLAYING) {
                val seconds = getVideoPosition()
                layerProvider.playerControlLayer.onVideoPositionChange(seconds)
                post(EVENT_HEARTBEAT)
            }
            handler.postDelayed(this, HEARTBEAT_MS)
        }
    }

    private val playerEvents = object : ExoPlayerLayer.OnPlayerEventListener {
        override fun onPlayerBuffering() {
            layerProvider.playerLoadingLayer.onStateChange(1)
            post(EVENT_BUFFERING)
        }

        override fun onPlayerPlay() {
            layerProvider.playerLoadingLayer.onStateChange(0)
            layerProvider.playerReplayLayer.onStateChange(0)
            layerProvider.playerControlLayer.onVideoPlay()
            setState(PlayerState.PLAYING, EVENT_PLAYING)
        }

        override fun onPlayerPause() {
            layerProvider.playerLoadingLayer.onStateChange(0)
            layerProvider.playerControlLayer.onVideoPause()
            setState(PlayerState.PAUSE, EVENT_PAUSED)
        }

        override fun onPlayerFinish() {
            layerProvider.playerReplayLayer.onStateChange(1)
            setState(PlayerState.STOP, EVENT_ENDED)
            val id = videoMetadata?.id?.toIntOrNull() ?: -1
            controllerListeners.toList().forEach { it.onVideoPlaybackFinished(id) }
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            layerProvider.playerLoadingLayer.onStateChange(0)
            val playerError = VideoPlayerError(error)
            post(EVENT_ERROR)
            controllerListeners.toList().forEach { it.onPlayerError(playerError) }
            errorListeners.toList().forEach { it.onPlayerError(playerError) }
        }
    }

    private val adEvents = object : ExoPlayerLayer.OnAdEventListener {
        override fun onContentPause(advertisement: com.google.ads.interactivemedia.v3.api.Ad) {
            setState(PlayerState.PLAYING_AD, null)
        }

        override fun onContentResume() {
            setState(PlayerState.PLAYING, null)
        }
    }

    private val controlEvents = object : PlayerControlLayer.OnEventListener {
        override fun onPlayPauseClick() = toggle()
        override fun onRewindClick() = seekBy(-SEEK_STEP_SECONDS)
        override fun onFastForwardClick() = seekBy(SEEK_STEP_SECONDS)
        override fun onPositionChange(position: Int) = layerProvider.exoPlayerLayer.onPositionUpdate(position)
        override fun onBackClick() = controllerListeners.toList().forEach { it.onBackClicked() }
        override fun onFullscreenButtonClicked() = controllerListeners.toList().forEach { it.onFullscreenButtonClicked() }
        override fun onLayerClick() = showControls(!controlsVisible)
        override fun onInfoClick() = layerProvider.infoLayer.onStateChange(1 or 4)
        override fun onEpisodesClick() = layerProvider.infoLayer.onStateChange(1 or 4)
        override fun onZoomStateChange() {
            preferences.isZoomEnabled = !preferences.isZoomEnabled
            layerProvider.exoPlayerLayer.toggleZoom()
            layerProvider.playerControlLayer.onToggleZoom(preferences.isZoomEnabled)
        }
        override fun onCaptionStateChange() {
            preferences.isCaptioningEnabled = !preferences.isCaptioningEnabled
            val state = if (preferences.isCaptioningEnabled) 1 else 2
            layerProvider.exoPlayerLayer.setCaptionState(state)
            layerProvider.playerControlLayer.onCaptionStateChange(state)
        }
        override fun onVideoDescriptionChange() {
            preferences.isVideoDescriptionEnabled = !preferences.isVideoDescriptionEnabled
            layerProvider.exoPlayerLayer.setVideoDescriptionState(preferences.isVideoDescriptionEnabled)
            layerProvider.playerControlLayer.onVideoDescriptionStateChange(preferences.isVideoDescriptionEnabled)
        }
        override fun onUpnextClick() {
            upNextInfo?.let { info -> controllerListeners.toList().forEach { it.onUpNextClicked(info.contentId) } }
        }
    }

    private val infoEvents = object : InfoLayer.OnEventListener {
        override fun onClose() = layerProvider.infoLayer.onStateChange(0)
        override fun onEpisodeSelect(position: Int) {
            layerProvider.infoLayer.onStateChange(0)
            controllerListeners.toList().forEach { it.onEpisodeClick(position) }
        }
    }

    private val replayEvents = object : PlayerReplayLayerView.OnEventListener {
        override fun onReplayClick() {
            post(EVENT_REPLAY)
            layerProvider.playerReplayLayer.onStateChange(0)
            layerProvider.exoPlayerLayer.onPositionUpdate(0)
            playVideo(true)
        }

        override fun onBackClick() = controllerListeners.toList().forEach { it.onBackClicked() }
    }

    val remoteMediaClientListener = object : VidiRemoteMediaClient.Listener {
        override fun onPause() = pauseVideo()
        override fun onToggle() = toggle()
        override fun onRewind(seconds: Int) = seekBy(-seconds)
        override fun onForward(seconds: Int) = seekBy(seconds)
    }

    private var upNextInfo: UpNextInfo? = null

    init {
        listOfNotNull(
            layerProvider.exoPlayerLayer.toView(),
            layerProvider.castIsPlayingLayerView,
            layerProvider.playerLoadingLayer,
            layerProvider.playerControlLayer,
            layerProvider.infoLayer,
            layerProvider.playerReplayLayer,
            layerProvider.developerLayer
        ).forEach { container.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) }
        layerProvider.castIsPlayingLayerView.visibility = View.GONE
        layerProvider.infoLayer.onStateChange(0)
        layerProvider.playerReplayLayer.onStateChange(0)
        layerProvider.playerControlLayer.addOnEventListener(controlEvents)
        layerProvider.infoLayer.addOnEventListener(infoEvents)
        layerProvider.playerReplayLayer.addOnEventListener(replayEvents)
        this.useControls = useControls
    }

    override fun setVideoMetadata(videoMetadata: VideoMetadata, doAutoPlay: Boolean) {
        this.videoMetadata = videoMetadata
        upNextInfo = null
        layerProvider.exoPlayerLayer.addOnPlayerEventListener(playerEvents)
        layerProvider.exoPlayerLayer.addOnAdEventListener(adEvents)
        layerProvider.exoPlayerLayer.onStateChange(1)
        layerProvider.playerControlLayer.onStateChange(1)
        layerProvider.exoPlayerLayer.player?.let { layerProvider.playerControlLayer.setPlayer(it) }
        layerProvider.exoPlayerLayer.setCaptionState(if (preferences.isCaptioningEnabled) 1 else 2)
        post(EVENT_CREATED)
    }

    override fun playVideo(isAutoPlay: Boolean) {
        val metadata = videoMetadata ?: return
        if (!enabled) return
        layerProvider.playerLoadingLayer.onStateChange(1)
        layerProvider.exoPlayerLayer.onVideoPlay(metadata.adUri?.toString(), metadata.lastPosition.toInt())
        handler.removeCallbacks(heartbeat)
        handler.postDelayed(heartbeat, HEARTBEAT_MS)
    }

    override fun getPlayerState(): PlayerState = state

    /** The position played, in seconds; -1 before playback. */
    override fun getVideoPosition(): Int = layerProvider.exoPlayerLayer.playbackPosition

    override fun setPlayerControlVisibilityChangeListener(listener: PlayerControlVisibilityChangeListener) {
        visibilityListener = listener
    }

    override fun removePlayerControlVisibilityChangeListener() {
        visibilityListener = null
    }

    override fun recycle() {
        handler.removeCallbacksAndMessages(null)
        post(EVENT_DESTROYED)
        layerProvider.release()
        container.removeAllViews()
        controllerListeners.clear()
        errorListeners.clear()
        visibilityListener = null
    }

    override fun addControllerListener(controllerListener: VideoPlayerController.ControllerListener) {
        if (controllerListener !in controllerListeners) controllerListeners += controllerListener
    }

    override fun removeControllerListener(controllerListener: VideoPlayerController.ControllerListener) {
        controllerListeners -= controllerListener
    }

    override fun setSeasonInfoData(videoInfo: Info.Season) {
        layerProvider.infoLayer.setInfo(videoInfo, videoMetadata?.contentLanguage ?: ca.zenvazo.lib.vidi.player.utils.Language.EN)
        layerProvider.playerControlLayer.enableEpisodeListButton()
    }

    override fun setLiveShowData(liveData: Info.LiveContent) {
        layerProvider.infoLayer.setInfo(liveData, videoMetadata?.contentLanguage ?: ca.zenvazo.lib.vidi.player.utils.Language.EN)
        layerProvider.playerControlLayer.setLiveShowName(liveData.liveContentInfo.toString())
    }

    override fun pauseVideo() {
        if (state == PlayerState.PLAYING || state == PlayerState.PLAYING_AD) {
            layerProvider.exoPlayerLayer.onVideoPause()
        }
    }

    override fun resumeVideo() {
        if (enabled && state == PlayerState.PAUSE) {
            layerProvider.exoPlayerLayer.onVideoResume()
        }
    }

    override fun stopVideo() {
        layerProvider.exoPlayerLayer.onVideoStop()
        setState(PlayerState.STOP, EVENT_ENDED)
    }

    override fun addPlayerErrorListener(listener: VideoPlayerErrorListener) {
        if (listener !in errorListeners) errorListeners += listener
    }

    override fun removePlayerErrorListener(listener: VideoPlayerErrorListener) {
        errorListeners -= listener
    }

    /** [isBlackout] false draws the blackout image [message]; true clears it. */
    override fun handleBlackout(isBlackout: Boolean, message: String) {
        if (isBlackout) {
            layerProvider.exoPlayerLayer.clearBlackoutView()
        } else {
            pauseVideo()
            layerProvider.exoPlayerLayer.drawBlackoutView(message)
        }
    }

    override fun showUpNext(upNextInfo: UpNextInfo) {
        this.upNextInfo = upNextInfo
        layerProvider.playerControlLayer.onUpnextStateChange(1, upNextInfo)
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        layerProvider.castIsPlayingLayerView.visibility = if (enabled) View.GONE else View.VISIBLE
        if (!enabled) pauseVideo()
    }

    /** Hands the content to the connected cast device at [position] seconds. */
    fun load(videoMetadata: VideoMetadata, position: Int) {
        CastManager.getInstance(container.context)?.load(videoMetadata, position)
    }

    fun setConnectionMonitor(connectionMonitor: ConnectionMonitor) {
        this.connectionMonitor = connectionMonitor
    }

    /** 1: cast available, 2: not. */
    fun setCastState(state: Int) {
        layerProvider.playerControlLayer.onCastStateChange(state)
    }

    private fun toggle() {
        when (state) {
            PlayerState.PLAYING -> pauseVideo()
            PlayerState.PAUSE -> resumeVideo()
            PlayerState.STOP -> playVideo(true)
            PlayerState.PLAYING_AD -> Unit
        }
    }

    private fun seekBy(seconds: Int) {
        if (state == PlayerState.PLAYING_AD) return
        layerProvider.exoPlayerLayer.onPositionUpdate((getVideoPosition() + seconds).coerceAtLeast(0))
        post(if (seconds < 0) EVENT_REWIND else EVENT_FORWARD)
    }

    private fun showControls(show: Boolean) {
        if (!useControls) return
        controlsVisible = show
        layerProvider.playerControlLayer.onStateChange(if (show) 4 else 8)
        visibilityListener?.onPlayerControlVisibilityChange(show)
    }

    private fun setState(newState: PlayerState, event: String?) {
        if (state == newState) return
        state = newState
        event?.let { post(it) }
        controllerListeners.toList().forEach { it.onPlayerStateChanged(newState) }
    }

    /** An analytics event of the player: the metadata's extras, the position and state. */
    private fun post(name: String) {
        val metadata = videoMetadata ?: return
        val bundle = Bundle(metadata.extras ?: Bundle()).apply {
            putString("video_id", metadata.id)
            putString("title", metadata.title)
            putLong("duration", metadata.duration)
            putLong("elapsed_time", getVideoPosition().coerceAtLeast(0).toLong())
            putBoolean("is_live", metadata.isLive)
            putString("playback_language", metadata.playbackLanguage?.name?.lowercase())
        }
        AnalyticsManagerProvider.getInstance().pushEvent(AnalyticsEvent(name, bundle))
    }

    private companion object {
        const val HEARTBEAT_MS = 1000L
        const val SEEK_STEP_SECONDS = 10
        const val EVENT_CREATED = "video_player_created"
        const val EVENT_PLAYING = "video_player_state_playing"
        const val EVENT_PAUSED = "video_player_state_paused"
        const val EVENT_BUFFERING = "video_player_state_buffering"
        const val EVENT_ENDED = "video_player_state_ended"
        const val EVENT_HEARTBEAT = "video_player_heartbeat"
        const val EVENT_ERROR = "video_player_error"
        const val EVENT_REPLAY = "video_player_replay"
        const val EVENT_REWIND = "video_player_rewind"
        const val EVENT_FORWARD = "video_player_forward"
        const val EVENT_DESTROYED = "video_player_destroyed"
    }
}
