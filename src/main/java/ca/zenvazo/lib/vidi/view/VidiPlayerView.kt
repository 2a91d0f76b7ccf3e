/*
 * A FrameLayout that hosts video playback: the VidiPlayer reports loaded metadata through
 * InternalPlayerEventListener, and the first load builds the layer provider, controller and remote
 * media clients, while later loads reuse them and only update the metadata. Controller and
 * control-visibility callbacks are passed on to an EventListener supplied by the player. Cast
 * listeners, connection inspection and an offline-expiry broadcast receiver are attached around
 * each load. setPlayer must run before any metadata arrives, because setupViews reads fields of
 * the lateinit player. release, called on detach or when a DRM error aborts setup, unregisters
 * everything and drops the controller, so the next load builds a fresh one.
 */
package ca.zenvazo.lib.vidi.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import ca.zenvazo.lib.ui.messaging.MessagingManager
import ca.zenvazo.lib.ui.messaging.SimpleDialogMessage
import ca.zenvazo.lib.vidi.InternalPlayerEventListener
import ca.zenvazo.lib.vidi.R
import ca.zenvazo.lib.vidi.UserConnectionInspector
import ca.zenvazo.lib.vidi.VidiPlayer
import ca.zenvazo.lib.vidi.player.VideoPlayerError
import ca.zenvazo.lib.vidi.player.VideoPlayerLayerProvider
import ca.zenvazo.lib.vidi.player.VideoPlayerPreferences
import ca.zenvazo.lib.vidi.player.VidiRemoteMediaClient
import ca.zenvazo.lib.vidi.player.cast.CastConnectionListener
import ca.zenvazo.lib.vidi.player.cast.CastListener
import ca.zenvazo.lib.vidi.player.cast.CastManager
import ca.zenvazo.lib.vidi.player.control.PlayerControlVisibilityChangeListener
import ca.zenvazo.lib.vidi.player.controller.VideoPlayerController
import ca.zenvazo.lib.vidi.player.controller.VideoPlayerControllerImpl
import ca.zenvazo.lib.vidi.player.info.Info
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.player.offline.OfflinePlaybackData
import ca.zenvazo.lib.vidi.player.remotemediaclient.HeadPhonesRemoteMediaClient
import ca.zenvazo.lib.vidi.player.remotemediaclient.KeyboardRemoteMediaClient
import ca.zenvazo.lib.vidi.player.remotemediaclient.PhoneCallRemoteMediaClient
import ca.zenvazo.lib.vidi.player.state.PlayerState
import ca.zenvazo.lib.vidi.player.style.VideoPlayerStyle
import ca.zenvazo.lib.vidi.player.upnext.UpNextInfo
import ca.zenvazo.lib.vidi.player.utils.Language
import ca.zenvazo.lib.vidi.player.utils.PlayerUtil
import ca.zenvazo.lib.vidi.player.utils.VideoStreamMessaging
import ca.zenvazo.lib.vidi.player.utils.toLocale
import ca.zenvazo.lib.vidi.util.ConnectionMonitor
import ca.zenvazo.lib.vidi.util.log.Log
import ca.zenvazo.lib.vidi.video.VidiError

import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.gms.cast.framework.CastSession

class VidiPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), InternalPlayerEventListener,
    VideoPlayerController.ControllerListener, PlayerControlVisibilityChangeListener {

    private val log = Log.getInstance(VidiPlayerView::class.simpleName)

    /**
     * Read from the XML attribute with a default of 0 and passed unchanged to the layer provider.
     */
    private var controllerType = 0

    /**
     * Starts from the XML attribute (default true). Decides whether control visibility changes
     * reach the EventListener, and is reapplied to the controller on configuration changes.
     */
    private var useController = true

    /**
     * Takes effect at once on an existing controller; otherwise the value is stored and handed to
     * the controller when setupViews creates it.
     */
    fun setUseController(useController: Boolean) {
        this.useController = useController
        controller?.useControls = useController
    }

    private lateinit var player: VidiPlayer

    /**
     * Created only in setupViews while no controller exists; onConfigurationChanged checks
     * isInitialized before using it.
     */
    private lateinit var layerProvider: VideoPlayerLayerProvider
    private var controller: VideoPlayerControllerImpl? = null

    private var listener: EventListener? = null
    private val videoPlayerPreferences: VideoPlayerPreferences = VideoPlayerPreferences(context)
    private var videoStreamMessaging: VideoStreamMessaging = VideoStreamMessaging()
    /**
     * Non-null only during offline playback, which is what isOfflinePlayback derives from.
     */
    private var expiryBroadcastReceiver: VidiPlayerView.ExpiryBroadcastReceiver? = null
    /**
     * Replaced from the metadata on online loads only. Used for error dialogs and for the language
     * passed when playing another episode.
     */
    private var contentLanguage: Language = Language.EN
    private var remoteMediaClients: MutableList<VidiRemoteMediaClient> = mutableListOf()
    private val messagingManager = MessagingManager()
    private var connectionMonitor: ConnectionMonitor = ConnectionMonitor(context)
    private var userConnectionInspector: UserConnectionInspector? = null

    /**
     * videoMetadata is set in onVideoMetadataLoaded before this listener is added. When a session
     * connects, the local controller is disabled and given that metadata together with its current
     * local position.
     */
    private val castConnectionListener = object : CastConnectionListener {
        lateinit var videoMetadata: VideoMetadata

        override fun onCastConnected(castSession: CastSession) {
            CastManager.getInstance(context)?.apply {
                if (isCastConnected()) {
                    controller?.apply {
                        setEnabled(false)
                        load(videoMetadata, getVideoPosition())
                    }
                }
            }
        }

        override fun onCastDisconnected() {
            controller?.setEnabled(true)
        }
    }

    /**
     * Holds the latest cast position in castPosition, which stays -1 until the first update.
     */
    private val castPositionListener = object : CastListener {
        override fun onPlayerPositionUpdated(position: Long) {
            castPosition = position
        }
    }

    /**
     * Passes UserConnectionInspector callbacks to the dialog manager, the controller and the
     * EventListener. The dialog's language argument is not used; contentLanguage is used instead.
     */
    private val connectionErrorListener = object : UserConnectionInspector.ConnectionListener {
        override fun onErrorDialog(messageDialog: SimpleDialogMessage, language: Language) {
            messagingManager.showMessage(context, contentLanguage.toLocale(), messageDialog)
        }

        override fun onClearError() = messagingManager.onStop()

        override fun onPause() {
            controller?.pauseVideo()
        }

        override fun onPlay() {
            controller?.resumeVideo()
        }

        override fun onBackClicked() {
            listener?.onBackClicked()
        }

        override fun onSettingsClicked() {
            listener?.onGoToSettingsClicked()
        }
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.VidiPlayerView).apply {
            useController = getBoolean(R.styleable.VidiPlayerView_useController, true)
            controllerType = getInt(
                R.styleable.VidiPlayerView_controllerType,
                0
            )
            // The TypedArray must be recycled once the attributes have been read.
            recycle()
        }
    }

    var castPosition: Long = -1

    private val isOfflinePlayback: Boolean
        get() = expiryBroadcastReceiver != null

    /**
     * The player's messages are copied into videoStreamMessaging here. The connection inspector
     * and the expiry dialog read from it later, so this call must come before the first load for
     * those messages to apply.
     */
    fun setPlayer(player: VidiPlayer) {
        this.player = player
        setListener(player.viewEventListener)
        player.playerEventListener = this
        videoStreamMessaging = VideoStreamMessaging(player.messages)
    }

    /**
     * An online load removes any offline expiry receiver, which makes isOfflinePlayback false,
     * then registers the cast listeners with this metadata.
     */
    override fun onVideoMetadataLoaded(videoMetadata: VideoMetadata) {
        expiryBroadcastReceiver?.let {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(it)
        }
        expiryBroadcastReceiver = null
        contentLanguage = videoMetadata.contentLanguage
        CastManager.getInstance(context)?.apply {
            castConnectionListener.videoMetadata = videoMetadata
            addCastConnectionListener(castConnectionListener)
            addCastListener(castPositionListener)
        }
        setupViews(videoMetadata)
    }

    /**
     * An offline load swaps in a receiver bound to the new metadata. It adds no cast listeners and
     * leaves contentLanguage unchanged. The non-null mediaSource marks the load as offline in
     * setupViews.
     */
    override fun onVideoMetadataLoaded(offlinePlaybackData: OfflinePlaybackData) {
        expiryBroadcastReceiver?.let {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(it)
        }
        expiryBroadcastReceiver = ExpiryBroadcastReceiver(offlinePlaybackData.videoMetadata)
        val expiryFilter = IntentFilter("bond.offline.action.VIDEO_EXPIRED")
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(expiryBroadcastReceiver!!, expiryFilter)
        setupViews(offlinePlaybackData.videoMetadata, offlinePlaybackData.mediaSource)
    }

    /**
     * Configuration change
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Before the first setupViews the lateinit layerProvider is unset, and reading it would
        // throw UninitializedPropertyAccessException.
        if (this::layerProvider.isInitialized) {
            layerProvider.onConfigurationChange()
            controller?.useControls = useController
        }
    }

    /**
     * Lifecycle methods
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        controller?.resumeVideo()
        remoteMediaClients.forEach { it.register() }
    }

    override fun onResume() {
        // A null inspector also counts as "no error", since null != true. A stopped player is
        // restarted with playVideo(false); any other state is resumed.
        if (userConnectionInspector?.checkConnectionError() != true) {
            controller?.apply {
                when (getPlayerState()) {
                    PlayerState.STOP -> playVideo(false)
                    else -> resumeVideo()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching tears everything down, so playback starts again only when new metadata is
        // loaded.
        release()
    }

    /**
     * Release resources and clear references
     */
    fun release() {
        // The receiver is unregistered and the cast listeners are removed before the controller is
        // recycled. The EventListener is cleared next, so no callbacks reach the host once release
        // has run.
        expiryBroadcastReceiver?.let {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(it)
        }
        CastManager.getInstance(context)?.apply {
            removeCastConnectionListener(castConnectionListener)
            removeCastListener(castPositionListener)
        }
        expiryBroadcastReceiver = null
        remoteMediaClients.forEach { it.release() }
        remoteMediaClients.clear()
        controller?.recycle()
        controller = null
        clearListener()
        messagingManager.onStop()
        connectionMonitor.release()
        userConnectionInspector?.release()
        // Guards the lateinit player when release runs before setPlayer.
        if (this::player.isInitialized) {
            player.clearPlayerEventListener()
        }
    }

    /**
     * Controller listener methods
     */
    override fun onPause() {
        controller?.pauseVideo()
    }

    override fun onPlayerControlVisibilityChange(show: Boolean) {
        // Visibility changes reach the host only while controls are in use.
        if (useController) {
            listener?.onControllerVisibilityChange(show)
        }
    }

    override fun onFullscreenButtonClicked() {
        listener?.onFullScreenClicked()
    }

    override fun getPlaybackPosition(): Int =
        controller?.getVideoPosition() ?: -1

    override fun onBackClicked() {
        listener?.onBackClicked()
    }

    override fun onEpisodeClick(videoID: Int) {
        // If the view's context is not an Activity, for example a wrapper, the cast yields null
        // and null is passed on.
        player.playContentWithId(videoID, context as? Activity, contentLanguage)
    }

    override fun onUpNextClicked(videoID: Int) {
        player.playContentWithId(videoID, context as? Activity, contentLanguage)
    }

    override fun onVideoPlaybackFinished(id: Int) {
        listener?.onVideoPlaybackFinish(id)
    }

    override fun onUpnext(upnextInfo: UpNextInfo) {
        controller?.showUpNext(upnextInfo)
    }

    override fun onLiveContentInfo(liveContent: Info.LiveContent) {
        controller?.setLiveShowData(liveContent)
    }

    override fun onSeasonInfo(seasonInfo: Info.Season) {
        controller?.setSeasonInfoData(seasonInfo)
    }

    override fun onDrawBlackoutView(description: String) {
        // handleBlackout(false, text) draws the overlay; onClearBlackoutView below clears it with
        // true and an empty description.
        controller?.handleBlackout(false, description)
    }

    override fun onClearBlackoutView() {
        controller?.handleBlackout(true, "")
    }

    /**
     * Player:
     */

    override fun onPlayerStateChanged(playbackState: PlayerState) {
        listener?.onPlayerStateChanged(playbackState)
    }

    override fun onPlayerError(error: VideoPlayerError) {
        listener?.onPlayerError(error.toVidiError())
    }

    /**
     * Reads a class name from the application's manifest meta-data and creates it through its
     * no-arg constructor. A missing meta-data bundle, an unknown class or a class that is not a
     * VideoPlayerStyle throws and is caught; a missing key gives null. In each of these cases the
     * default VideoPlayerStyle is used.
     */
    private fun getPlayerStyle(context: Context): VideoPlayerStyle {
        return try {
            val application = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            val bundle = application.metaData
            bundle.getString("ca.zenvazo.lib.player.STYLE")?.let {
                val styleClass = Class.forName(it)
                styleClass.newInstance() as VideoPlayerStyle
            }
        } catch (e: Exception) {
            null
        } ?: VideoPlayerStyle()
    }

    private fun initRemoteMediaClients() {
        // The phone-call client is added only below Android 12 (API 31).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            remoteMediaClients.add(PhoneCallRemoteMediaClient(context))
        }
        remoteMediaClients.add(HeadPhonesRemoteMediaClient(context))
        // Needs layerProvider, and the listener loop below needs controller, so this method must
        // run after both are assigned, as it does in setupViews.
        remoteMediaClients.add(KeyboardRemoteMediaClient(layerProvider))
        remoteMediaClients.forEach {
            it.register()
            it.listener = controller?.remoteMediaClientListener
        }
    }

    @SuppressLint("MissingPermission")
    private fun setupViews(videoMetadata: VideoMetadata, mediaSource: MediaSource? = null) {
        val isOffline = mediaSource != null
        try {
            if (controller == null) {
                // Offline playback is never inspected for connection errors.
                if (!isOffline) {
                    // Check playback error while running
                    userConnectionInspector =
                        UserConnectionInspector(videoMetadata, videoPlayerPreferences, connectionMonitor, videoStreamMessaging)
                    userConnectionInspector?.listener = connectionErrorListener
                }

                val playerStyle = getPlayerStyle(context)
                // Set layer provider
                layerProvider = VideoPlayerLayerProvider(
                    context,
                    videoMetadata,
                    playerStyle,
                    controllerType,
                    player.forceDrmLevel,
                    mediaSource,
                    )

                controller = VideoPlayerControllerImpl(
                    layerProvider,
                    this,
                    videoPlayerPreferences,
                    player.forceDrmLevel,
                    player.adsVolumeAdjustment,
                    useController
                ).apply {
                    addControllerListener(this@VidiPlayerView)
                    setPlayerControlVisibilityChangeListener(this@VidiPlayerView)
                }
                initRemoteMediaClients()
            } else {
                if (isOffline) {
                    userConnectionInspector?.release()
                    userConnectionInspector = null
                } else if (userConnectionInspector == null) {
                    userConnectionInspector =
                        UserConnectionInspector(videoMetadata, videoPlayerPreferences, connectionMonitor, videoStreamMessaging)
                    userConnectionInspector?.listener = connectionErrorListener
                }
                layerProvider.updateVideoMetadata(videoMetadata, player.forceDrmLevel, mediaSource)
            }
        } catch (e: UnsupportedDrmException) {
            // release() clears the listener, so keep it to report the error
            val errorListener = listener
            // Tears down whatever was partly built, so the next load starts again with a null
            // controller.
            release()
            val vidiError = VidiError.ERROR_UNSUPPORTED_DRM(
                if (e.reason == UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME) 500.58
                else 500.59
            )
            errorListener?.onPlayerError(vidiError)
            return
        }
        // Runs for both the new and the reused controller. Cast state is 1 only when Chromecast is
        // enabled and the load is online; otherwise it is 2.
        controller?.apply {
            setVideoMetadata(videoMetadata, isOffline)
            setConnectionMonitor(this@VidiPlayerView.connectionMonitor)
            setCastState(if (PlayerUtil.isChromecastEnabled(context) && !isOffline) 1 else 2)
            playVideo()
        }
        // Checked after playback starts; on an error the inspector's listener shows a dialog and
        // can pause the controller.
        userConnectionInspector?.checkConnectionError()
    }

    /**
     * Util
     */
    private fun VideoPlayerError.toVidiError(): VidiError {
        // Only codes 1, 2 and 4 have their own errors; any other code, such as 3, becomes
        // ERROR_PLAYER_GENERIC.
        return when (code) {
            1 -> VidiError.ERROR_BEHIND_LIVE_WINDOW
            2 -> VidiError.ERROR_DRM_SESSION
            4 -> VidiError.ERROR_NETWORK
            else -> VidiError.ERROR_PLAYER_GENERIC
        }
    }

    internal fun setListener(listener: EventListener) {
        this.listener = listener
    }

    internal fun clearListener() {
        this.listener = null
    }

    /**
     * Implemented by the host, which setPlayer obtains from player.viewEventListener. It is
     * cleared on release.
     */
    interface EventListener {
        fun onPlayerStateChanged(playbackState: PlayerState)

        fun onControllerVisibilityChange(visible: Boolean)

        fun onPlayerError(error: VidiError)

        fun onVideoPlaybackFinish(videoID: Int)

        fun onFullScreenClicked()

        fun onBackClicked()

        fun onGoToSettingsClicked()
    }

    /**
     * Bound to the metadata of a single offline load and replaced on each offline load.
     */
    private inner class ExpiryBroadcastReceiver(val videoMetadata: VideoMetadata) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "bond.offline.action.VIDEO_EXPIRED") {
                intent.apply {
                    // The extra defaults to -1 when absent. A null metadata id never equals an
                    // Int, so such content is never treated as expired.
                    val expiredContentId =
                        getIntExtra("bond.offline.EXTRA_CONTENT_ID", -1)
                    // Falls back to English when the metadata has no language.
                    val contentLang = videoMetadata.contentLanguage ?: Language.EN
                    if (expiredContentId == videoMetadata.id?.toInt()) {
                        // Playback is paused before the dialog appears. The dialog's button goes
                        // back through the EventListener's onBackClicked.
                        controller?.pauseVideo()
                        val simpleDialogMessage =
                            object : SimpleDialogMessage() {
                                override val message get() =
                                    videoStreamMessaging.getMessage(
                                        500.63,
                                        contentLang,
                                        null
                                    )

                                override val onClickListener get() =
                                    DialogInterface.OnClickListener { _, _ ->
                                        listener?.onBackClicked()
                                    }
                            }
                        messagingManager.showMessage(context, contentLang.toLocale(), simpleDialogMessage)
                    }
                }
            }
        }
    }
}
