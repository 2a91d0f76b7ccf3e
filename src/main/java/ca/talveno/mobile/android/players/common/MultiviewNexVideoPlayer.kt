/*
 * Wraps one NexPlayer instance as a single pane of a multiview player. Public commands such as
 * open, start, pause, resume, stop, goToLive and retry are checked against the local PlayerState
 * and the engine's integer state before any engine call is issued. Commands that are not issued
 * report completion at once through the command-completed listeners. Commands that are issued set
 * pendingAction, and the engine's async-completion callback, posted to the main thread, clears it
 * and reports completion. Engine, lifecycle and home-key events feed the shared flags
 * pausedByHome, isReady and hasError, which decide whether a completed command is re-issued or
 * turned into a pause. Init failures and playback errors lead to delayed re-initialisation or a
 * reopen of the last ImmersivePlayerData.
 */
package ca.talveno.mobile.android.players.common

import android.content.Context
import android.media.MediaDrm
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.analytics.tracker.MParticleVideoTrackerDelegate
import ca.talveno.mobile.android.analytics.tracker.NewRelicVideoTrackerDelegate
import ca.talveno.mobile.android.common.utility.HomeKeyListener
import ca.talveno.mobile.android.common.utility.LogHelper
import ca.talveno.mobile.android.common.utils.sleep
import ca.talveno.mobile.android.players.nexplayer.applyProperties
import ca.talveno.mobile.android.players.nexplayer.isReleasedState
import com.evtara.media.sdk.helper.video.MultiViewPlayerCommandQueue
import com.evtara.media.sdk.model.domain.analytics.PlayerResolution
import com.evtara.media.sdk.model.nexplayer.NexPlayerProperty
import com.evtara.media.sdk.viewmodel.common.Orientation
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersivePlayerData
import com.dralanor.coffeeshop.extensions.resDimen
import com.nexstreaming.nexplayerengine.NexABRController
import com.nexstreaming.nexplayerengine.NexALFactory
import com.nexstreaming.nexplayerengine.NexCaptionPainter
import com.nexstreaming.nexplayerengine.NexClosedCaption
import com.nexstreaming.nexplayerengine.NexContentInformation
import com.nexstreaming.nexplayerengine.NexEventReceiver
import com.nexstreaming.nexplayerengine.NexLogsToFile
import com.nexstreaming.nexplayerengine.NexPlayer
import com.nexstreaming.nexplayerengine.NexPlayer.NexErrorCode
import com.nexstreaming.nexplayerengine.NexVideoRenderer
import com.nexstreaming.nexplayerengine.NexVideoViewFactory
import com.nexstreaming.nexplayerengine.NexWVDRM
import java.util.UUID
import kotlin.math.min

/**
 * isSecure drives the secure-surface flags on the video view, forceSoftwareDRM skips the MediaDrm
 * path in setupDrm, and overlaysSurfaceView pins the z-order and elevation choice in updateZOrder
 * and updateElevation.
 */
class MultiviewNexVideoPlayer(
    private val context: Context,
    private val videoView: NexVideoViewFactory.INexVideoView,
    private val captionPainter: NexCaptionPainter?,
    private val nexPlayerLogConfig: NexVideoPlayerLogConfig,
    private val isSecure: Boolean,
    private val forceSoftwareDRM: Boolean,
    private val overlaysSurfaceView: Boolean
): MultiViewPlayerCommandQueue.CommandQueuePlayer, NewRelicVideoTrackerDelegate, OrientationAware, MParticleVideoTrackerDelegate {

    private companion object {
        /**
         * Wait before scheduleInit runs initPlayer again after a failed initialisation.
         */
        const val INITIALIZATION_RETRY_DELAY_MS = 1000L

        /**
         * Step added per retry in retry(); the delay grows linearly as retryCount times this
         * value.
         */
        const val ERROR_RETRY_DELAY_MS = 2000L

        /**
         * Upper bound on the retry delay, reached from the fifth retry on (5 × 2000 = 10000).
         */
        const val ERROR_MAX_RETRY_DELAY_MS = 10000L

        /**
         * Passed to MediaDrm.isCryptoSchemeSupported to choose between platform DRM and the
         * NexWVDRM manager.
         */
        private val widevineUuid: UUID = UUID.fromString("EDEF8BA9-79D6-4ACE-A3C8-27DCD51D21ED")
    }

    /**
     * Delivered only while trackerId is non-null, and carries that id alongside the error.
     */
    fun interface OnBaseErrorListener {
        fun onBaseError(mp: NexPlayer, errorCode: NexErrorCode, trackerId: Int)
    }

    fun interface OnBufferingListener {
        fun onBufferingStateChange(buffering: Boolean)
    }

    /**
     * Receives the command name, or hashCode plus command name when the report comes from an async
     * completion.
     */
    fun interface OnCommandCompletedListener {
        fun onCommandCompleted(message: String)
    }

    fun interface OnDroppedFramesListener {
        fun onDroppedFrames(mp: NexPlayer, frames: Long, trackerId: Int)
    }

    fun interface OnErrorListener {
        fun onError(mp: NexPlayer, errorCode: NexErrorCode)
    }

    fun interface OnInfoChangeListener {
        fun onInfoChanged(mp: NexPlayer, info: NexContentInformation)
    }

    fun interface OnStateChangeListener {
        fun onStateChanged(mp: NexPlayer, pre: Int, now: Int)
    }

    fun interface OnTimeChangeListener {
        fun onTimeChanged(mp: NexPlayer, timeMs: Int)
    }

    fun interface OnVideoReadyListener {
        fun onVideoReady()
    }

    /**
     * Marks an engine command that has been issued but whose async completion has not arrived;
     * onResume compares it only against NONE, to avoid issuing a new command over one in flight.
     */
    private enum class PendingAction {
        NONE,
        OPEN_PENDING,
        START_PENDING,
        RESUME_PENDING,
        PAUSE_PENDING,
        STOP_PENDING,
        SEEK_PENDING
    }

    /**
     * NONE means open() must initialise first, INITIALIZED gates every engine command, and
     * RELEASED makes release() a no-op and stops open() from initialising again.
     */
    private enum class PlayerState {
        NONE,
        INITIALIZED,
        RELEASED
    }

    private val logTag = LogHelper.makeLogTag(this)
    private val nativeLibraryName = "libnexplayerengine.so"
    private val wvCertPath = "${context.filesDir.absolutePath}/wvcert"
    /**
     * Elevation for every pane that is not drawn as main; see updateElevation.
     */
    private val cameraElevation = context.resDimen(R.dimen.player_camera_elevation)
    /**
     * Elevation used for the main pane when the surface does not overlay; nothing shown changes it
     * from 0.
     */
    private var mainElevation = 0

    /**
     * Created once per wrapper; initPlayer, release and every command act on this same instance.
     */
    val nexPlayer = NexPlayer()
    private val abrController = NexABRController(nexPlayer)
    private val alFactory = NexALFactory()
    /**
     * Error delivery, async completions, render-prepared resumes and delayed retries all go
     * through this handler, so release and onDestroy can drop them all with
     * removeCallbacksAndMessages(null).
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Each listener set is immutable and replaced on add, so a dispatch loop iterates a snapshot,
     * and adding the same listener twice keeps one copy.
     */
    private var errorListeners = emptySet<OnErrorListener>()
    private var baseErrorListeners = emptySet<OnBaseErrorListener>()
    private var droppedFramesListeners = emptySet<OnDroppedFramesListener>()
    private var stateChangeListeners = emptySet<OnStateChangeListener>()
    private var timeChangeListeners = emptySet<OnTimeChangeListener>()
    private var infoChangeListeners = emptySet<OnInfoChangeListener>()
    private var videoReadyListeners = emptySet<OnVideoReadyListener>()
    private var bufferingListeners = emptySet<OnBufferingListener>()
    private var commandCompletedListeners = emptySet<OnCommandCompletedListener>()

    /**
     * Set by reportError and cleared only by a successful open completion.
     */
    var hasError = false
    /**
     * Cleared by reportError; set true, and video-ready listeners fired, by the first open
     * completion seen while it is false.
     */
    var isReady = false
    private var pendingAction = PendingAction.NONE
    private var playerState = PlayerState.NONE
    /**
     * True from a home press or lifecycle pause until the next lifecycle onResume; async start and
     * resume completions turn into a pause while it is set.
     */
    private var pausedByHome = false
    /**
     * Last data passed to open, kept so scheduleInit and retry can reopen it.
     */
    private var playerData: ImmersivePlayerData? = null
    /**
     * Stays 0 until changeMaxBandwidth is called, and open re-applies whatever value is stored.
     */
    private var maxBandwidth = 0
    /**
     * Grows with each retry and resets to 0 when an open completes without error; it sets the
     * retry delay and gates shouldRetry.
     */
    private var retryCount = 0
    /**
     * Null until updateConstraints is called; updateZOrder treats null like landscape.
     */
    private var orientation: Orientation? = null

    var isMainStream = false
    /**
     * Changing it recomputes z-order and elevation immediately.
     */
    var isMain = false
        set(value) {
            field = value
            updateElevation()
        }

    /**
     * Stored so open can re-apply the volume to a freshly opened stream.
     */
    private var playerVolume = 1f

    /**
     * Both short and long presses pause the same way, and pauseForHome ignores repeats.
     */
    private val homePressedListener = object: HomeKeyListener.OnHomePressedListener {
        override fun onHomeLongPressed() {
            pauseForHome()
        }
        override fun onHomePressed() {
            pauseForHome()
        }
    }
    /**
     * Started at the end of a successful initPlayer and stopped by release or lifecycle onDestroy.
     */
    private val homeKeyListener = HomeKeyListener(context, homePressedListener)

    /**
     * Non-null only after setupDrm has taken the software path; it is released before a new one is
     * made and again in release.
     */
    private var drmManager: NexWVDRM? = null

    /**
     * A context that is not a FragmentActivity throws ClassCastException here, which affects
     * lifecycle registration and removal.
     */
    private fun getFragmentActivity(): FragmentActivity {
        return  context as FragmentActivity
    }

    private var lifecycleObserver: LifecycleObserver? = null

    /**
     * Last count sent to dropped-frame listeners, so they are only called when the count changes.
     */
    private var droppedFrameCount: Long = 0
    /**
     * Written by onTime on each engine time report.
     */
    private var currentTimeMs = 0

    /**
     * When null, base-error and dropped-frame listeners receive nothing.
     */
    var trackerId: Int? = null

    /**
     * Returned as immersiveActiveCamera to the tracker interfaces.
     */
    var cameraIdentifier: String? = null

    /**
     * Difference of two engine content-info counters, widened to Long for the dropped-frame
     * listeners.
     */
    private fun getDroppedFrames(): Long {
        return (nexPlayer.getContentInfoInt(1005) - nexPlayer.getContentInfoInt(1003)).toLong()
    }

    /**
     * Each failure path resets playerState to NONE, reports PLAYER_ERROR_INIT and schedules
     * another attempt, so initialisation retries every second until it succeeds.
     */
    private fun initPlayer() {
        // The AL factory must succeed before it is handed to the player; on failure nothing else
        // is registered.
        if (!alFactory.init(context, Build.MODEL, "Auto", nexPlayerLogConfig.generalLogLevel, 1)) {
            playerState = PlayerState.NONE
            logError("ALFactory initialization failed")
            reportError(NexErrorCode.PLAYER_ERROR_INIT)
            scheduleInit()
            return
        }
        nexPlayer.setNexALFactory(alFactory)
        // Engine and view listeners are set before nexPlayer.init; registerLifecycleObserver
        // guards itself, so repeated attempts add one observer at most.
        registerPlayerListener()
        registerVideoViewListener()
        registerLifecycleObserver()

        // Initializing the NexPlayer.
        val errorCode = nexPlayer.init(context, nexPlayerLogConfig.generalLogLevel)
        // Log levels and file logging are applied whatever init returned, and are reset on the
        // next attempt after a failure.
        nexPlayer.setDebugLogs(
            nexPlayerLogConfig.codecLogLevel,
            nexPlayerLogConfig.renderLogLevel,
            nexPlayerLogConfig.protocolLogLevel
        )
        if (nexPlayerLogConfig.logToFile) {
            nexPlayer.setProperty(
                NexPlayer.NexProperty.SET_LOGS_TO_FILE,
                NexLogsToFile.NexFileLogPreset.FULL_LOGS.integerCode
            )
        }
        // The video view is attached only after the engine initialised without error.
        if (errorCode != NexErrorCode.NONE) {
            playerState = PlayerState.NONE
            logError("NexPlayer initialization failed: ${errorCode.desc}")
            reportError(NexErrorCode.PLAYER_ERROR_INIT)
            scheduleInit()
            return
        }

        videoView.init(nexPlayer)
        videoView.setSupportMultiView(true)
        videoView.setSecureSurfaceFlag(isSecure)
        videoView.setSurfaceSecure(isSecure)
        videoView.setVisibility(View.VISIBLE)

        // INITIALIZED is set last, so commands stay rejected until the view is attached.
        homeKeyListener.start()
        playerState = PlayerState.INITIALIZED
    }

    private fun logDebug(message: String) {
        LogHelper.LOGD(logTag, "${hashCode()} - $message")
    }

    private fun logError(message: String) {
        LogHelper.LOGE(logTag, "${hashCode()} - $message")
    }

    /**
     * The flags change at once on the calling thread, while listener delivery is posted to the
     * main thread.
     */
    private fun reportError(errorCode: NexErrorCode) {
        hasError = true
        isReady = false
        mainHandler.post {
            for (l in errorListeners) {
                l.onError(nexPlayer, errorCode)
            }
            // trackerId is read when the posted block runs, not when the error occurred.
            val tId = trackerId
            if (tId != null) {
                for (l in baseErrorListeners) {
                    l.onBaseError(nexPlayer, errorCode, tId)
                }
            }
        }
    }

    /**
     * Runs on the caller's thread: the main thread for async completions, the command's caller for
     * rejected commands.
     */
    private fun notifyCommandCompleted(message: String) {
        for (l in commandCompletedListeners) {
            l.onCommandCompleted(message)
        }
    }

    /**
     * pause() may be rejected if the engine is not in a playable state, but the view is paused and
     * the flag set regardless.
     */
    private fun pauseForHome() {
        if (pausedByHome) return
        pausedByHome = true
        pause()
        videoView.onPause()
    }

    /**
     * Running this on every initPlayer attempt adds at most one observer, because of the null
     * check.
     */
    private fun registerLifecycleObserver() {
        if (lifecycleObserver != null) return
        val observer = object : DefaultLifecycleObserver {
            // Removes callbacks posted through mainHandler, including pending init or retry
            // attempts, and unregisters itself so a later release finds nothing to remove.
            override fun onDestroy(owner: LifecycleOwner) {
                logDebug("onDestroy")
                homeKeyListener.stop()
                mainHandler.removeCallbacksAndMessages(null)
                lifecycleObserver?.let { observer ->
                    getFragmentActivity().lifecycle.removeObserver(observer)
                }
                lifecycleObserver = null
            }

            override fun onPause(owner: LifecycleOwner) {
                pauseForHome()
            }

            override fun onResume(owner: LifecycleOwner) {
                // With a command in flight nothing is issued; the async completion sees
                // pausedByHome and may pause instead. A paused engine jumps to live, any other
                // state tries start.
                if (pausedByHome && pendingAction == PendingAction.NONE) {
                    // State 4 is paused
                    if (nexPlayer.state == 4) {
                        goToLive()
                    } else {
                        start()
                    }
                    videoView.onResume()
                }
               // Cleared on every resume, whether or not playback was restarted.
               pausedByHome = false

            }
        }
        getFragmentActivity().lifecycle.addObserver(observer)
        lifecycleObserver = observer
    }

    /**
     * Does nothing before the first open.
     */
    private fun reopenLastData() {
        playerData?.let { open(it) }
    }

    /**
     * On success the last data is reopened, so a failed init followed by open(data) still ends
     * with that stream opened.
     */
    private fun scheduleInit() {
        mainHandler.postDelayed({
            initPlayer()
            if (playerState == PlayerState.INITIALIZED) {
                reopenLastData()
            }
        }, INITIALIZATION_RETRY_DELAY_MS)
    }

    private fun registerPlayerListener() {
        // Engine callbacks may arrive off the main thread; async completions are posted to the
        // main thread before they touch shared state.
        nexPlayer.setListener(object : NexEventReceiver() {
            override fun onAsyncCmdComplete(
                mp: NexPlayer,
                command: Int,
                result: Int,
                param1: Int,
                param2: Int
            ) {
                logDebug("async command $command result = $result")
                // Every handled id clears pendingAction; unhandled ids leave it as it is.
                mainHandler.post {
                    // Async command ids: 2 open, 6 start, 8 stop, 9 pause, 10 resume, 11 seek
                    when (command) {
                        // Open completion does not notify command-completed listeners; it reports
                        // only errors and readiness.
                        2 -> {
                            pendingAction = PendingAction.NONE
                            // A positive result is mapped to an error code and reported; zero or
                            // less counts as success and resets retryCount and hasError.
                            if (result > 0) {
                                val errorCode = NexErrorCode.fromIntegerValue(result)
                                reportError(errorCode)
                            } else {
                                retryCount = 0
                                hasError = false
                            }
                            // Runs on both outcomes; reportError has already cleared isReady on
                            // failure, so video-ready listeners fire in that case as well.
                            if (!isReady) {
                                isReady = true
                                for (l in videoReadyListeners) {
                                    l.onVideoReady()
                                }
                            }
                        }

                        // A home press during the resume turns it into a pause; otherwise a
                        // positive result re-issues resume, which acts again only if the engine is
                        // still in state 4.
                        10 -> {
                            pendingAction = PendingAction.NONE
                            if (pausedByHome) {
                                pause()
                            }
                            else if (result > 0) {
                                resume()
                            }
                            notifyCommandCompleted("${hashCode()} - resume")
                        }

                        // Completion is reported first; then a positive result re-issues start
                        // unless paused by home, and a home pause issues pause instead.
                        6 -> {
                            pendingAction = PendingAction.NONE
                            notifyCommandCompleted("${hashCode()} - start")
                            if (!pausedByHome && result > 0) {
                                start()
                            }
                            else if (pausedByHome) {
                                pause()
                            }
                        }

                        9 -> {
                            pendingAction = PendingAction.NONE
                            notifyCommandCompleted("${hashCode()} - pause")
                        }

                        8 -> {
                            pendingAction = PendingAction.NONE
                            notifyCommandCompleted("${hashCode()} - stop")
                        }

                        11 -> {
                            pendingAction = PendingAction.NONE
                            notifyCommandCompleted("${hashCode()} - seek")
                        }
                    }
                }
            }

            // Buffering callbacks call listeners directly on the engine's callback thread, without
            // posting.
            override fun onBufferingBegin(mp: NexPlayer) {
                for (l in bufferingListeners) {
                    l.onBufferingStateChange(true)
                }
            }

            override fun onBufferingEnd(mp: NexPlayer) {
                for (l in bufferingListeners) {
                    l.onBufferingStateChange(false)
                }
            }

            // Routed through reportError, so delivery to listeners is posted to the main thread.
            override fun onError(mp: NexPlayer, errorcode: NexErrorCode) {
                logDebug("onError $errorcode")
                reportError(errorcode)
            }

            override fun onStateChanged(mp: NexPlayer, pre: Int, now: Int) {
                logDebug("onStateChanged $now")
                for (l in stateChangeListeners) {
                    l.onStateChanged(mp, pre, now)
                }
            }

            override fun onStatusReport(mp: NexPlayer, msg: Int, param1: Int) {
                // Only status message 9 is handled: content info goes to listeners, sets the
                // caption type, and may trigger a dropped-frame report.
                if (msg == 9) {
                    val info = mp.contentInfo
                    for (l in infoChangeListeners) {
                        l.onInfoChanged(mp, info)
                    }

                    captionPainter?.setCaptionType(info.mCaptionType)

                    // Dropped frames are counted only for tracked panes; for example counters of
                    // 120 and 100 give 20, which is sent only if the last sent value differs.
                    trackerId?.let { trackerId ->
                        val newFrameCount = getDroppedFrames()
                        if (newFrameCount != droppedFrameCount) {
                            droppedFrameCount = newFrameCount
                            for (l in droppedFramesListeners) {
                                l.onDroppedFrames(mp, droppedFrameCount, trackerId)
                            }
                        }
                    }
                }
            }

            // Each closed-caption block replaces the painter's data source when a painter was
            // supplied.
            override fun onTextRenderRender(
                mp: NexPlayer,
                trackIndex: Int,
                textInfo: NexClosedCaption
            ) {
                captionPainter?.setDataSource(textInfo)
            }

            // Stored before listeners run, so a listener that reads currentTimeMs sees the new
            // value.
            override fun onTime(mp: NexPlayer, millisec: Int) {
                currentTimeMs = millisec
                for (l in timeChangeListeners) {
                    l.onTimeChanged(mp, millisec)
                }
            }

            // resume only acts when the engine is in state 4, so this is a no-op in other states.
            override fun onVideoRenderPrepared(mp: NexPlayer) {
                mainHandler.post { resume() }
            }
        })
    }

    /**
     * All callbacks are empty; setListener is still called with this receiver during each
     * initPlayer.
     */
    private fun registerVideoViewListener() {
        videoView.setListener(object : NexVideoRenderer.IListener {
            override fun onDisplayedRectChanged() {
            }

            override fun onFirstVideoRenderCreate() {
            }

            override fun onSizeChanged() {
            }

            override fun onVideoSizeChanged() {
            }
        })
    }

    /**
     * Uses platform MediaDrm with the licence URI when Widevine is supported and software DRM is
     * not forced; otherwise it builds a new NexWVDRM manager.
     */
    private fun setupDrm(widevineLicenseServer: String?) {
        // Forced DRM type: 1 media DRM, 2 software Widevine, 0 none
        val drmType = if (!forceSoftwareDRM && MediaDrm.isCryptoSchemeSupported(widevineUuid)) {
            nexPlayer.setNexMediaDrmKeyServerUri(widevineLicenseServer)
            1
        }
        else {
            // Frees the manager from a previous open before creating a new one.
            this.drmManager?.releaseDRMManager()
            val drmManager = NexWVDRM(nexPlayer)
            // The manager is stored even on failure, so release can still free it.
            val errorCode = drmManager.initDRMManager(nativeLibraryName, wvCertPath, widevineLicenseServer, 0)
            this.drmManager = drmManager
            // A non-zero code reports DRM_INIT_FAILED and falls back to type 0.
            if (errorCode == 0) {
                2
            } else {
                reportError(NexErrorCode.DRM_INIT_FAILED)
                0
            }

        }
        // The chosen type is always written, including 0 after a failed software init.
        nexPlayer.setProperties(215, drmType)
    }

    /**
     * Z-order is recomputed first, then elevation: the main pane gets mainElevation unless the
     * surface overlays, and every other pane gets cameraElevation.
     */
    private fun updateElevation() {
        updateZOrder()
        val elevation = if (!overlaysSurfaceView && isMain) {
            mainElevation
        } else {
            cameraElevation
        }
        videoView.view.elevation = elevation.toFloat()
    }

    /**
     * Overlaying surfaces are always media overlays; in portrait only the main pane is one, and in
     * landscape or with no orientation only the non-main panes are. For example, a landscape main
     * pane gets false.
     */
    private fun updateZOrder() {
        when {
            overlaysSurfaceView -> {
                videoView.setZOrderMediaOverlay(true)
            }
            orientation != null && orientation != Orientation.LANDSCAPE -> {
                videoView.setZOrderMediaOverlay(isMain)
            }
            else -> {
                videoView.setZOrderMediaOverlay(!isMain)
            }
        }
    }

    /**
     * Of the nine sets, release() resets six; base-error, dropped-frame and command-completed
     * listeners stay registered.
     */
    fun addOnBaseErrorListener(listener: OnBaseErrorListener) {
        baseErrorListeners = baseErrorListeners + listener
    }

    fun addOnBufferingListener(listener: OnBufferingListener) {
        bufferingListeners = bufferingListeners + listener
    }

    fun addOnCommandCompletedListener(listener: OnCommandCompletedListener) {
        commandCompletedListeners = commandCompletedListeners + listener
    }

    fun addOnDroppedFramesListener(listener: OnDroppedFramesListener) {
        droppedFramesListeners = droppedFramesListeners + listener
    }

    fun addOnErrorListener(listener: OnErrorListener) {
        errorListeners = errorListeners + listener
    }

    fun addOnInfoChangeListener(listener: OnInfoChangeListener) {
        infoChangeListeners = infoChangeListeners + listener
    }

    fun addOnStateChangeListener(listener: OnStateChangeListener) {
        stateChangeListeners = stateChangeListeners + listener
    }

    fun addOnTimeChangeListener(listener: OnTimeChangeListener) {
        timeChangeListeners = timeChangeListeners + listener
    }

    fun addOnVideoReadyListener(listener: OnVideoReadyListener) {
        videoReadyListeners = videoReadyListeners + listener
    }

    /**
     * Sets the engine MAX_BW property, the ABR ceiling and a target that stays below the same
     * value, so all three always agree.
     */
    fun changeMaxBandwidth(bandwidth: Int) {
        maxBandwidth = bandwidth
        nexPlayer.setProperty(NexPlayer.NexProperty.MAX_BW, maxBandwidth)
        abrController.changeMaxBandWidth(maxBandwidth)
        abrController.setTargetBandWidth(
            maxBandwidth,
            NexABRController.SegmentOption.DEFAULT,
            NexABRController.TargetOption.BELOW
        )
    }

    /**
     * Engine content-info value 1010, widened to Long.
     */
    override val bitrate: Long
        get() = nexPlayer.getContentInfoInt(1010).toLong()

    override val contentIsFullScreen: Boolean
        get() = isMain

    /**
     * Engine content-info value 1000, converted to Double.
     */
    override val fps: Double
        get() = nexPlayer.getContentInfoInt(1000).toDouble()

    override val immersiveActiveCamera: String?
        get() = cameraIdentifier

    /**
     * Always null for this player, as is immersiveZoomLevel.
     */
    override val immersiveCenterOffset: String?
        get() = null

    override val immersiveZoomLevel: Double?
        get() = null

    /**
     * Null while the engine has no content info; renditionWidth and renditionHeight report 0 in
     * that case.
     */
    override fun getPlayerResolution(): PlayerResolution? {
        return nexPlayer.contentInfo?.let { info ->
            PlayerResolution(info.mVideoWidth, info.mVideoHeight)
        }
    }

    override val playhead: Long
        get() = nexPlayer.currentPosition.toLong()

    override val renditionHeight: Int
        get() = nexPlayer.contentInfo?.mVideoHeight ?: 0

    override val renditionWidth: Int
        get() = nexPlayer.contentInfo?.mVideoWidth ?: 0

    /**
     * With SPD sync enabled it only resumes; otherwise it seeks to the live edge from state 3, 4
     * or 5, and the completion arrives as async command 11.
     */
    override fun goToLive() {
        when {
            isSpdActive() -> resume()
            playerState == PlayerState.INITIALIZED && (nexPlayer.state == 3 || nexPlayer.state == 5 || nexPlayer.state == 4) -> {
                logDebug("goToLive called")
                pendingAction = PendingAction.SEEK_PENDING
                nexPlayer.gotoCurrentLivePosition()
            }
            else -> notifyCommandCompleted("goToLive")
        }
    }

    /**
     * State 4 is the only state treated as paused here and in onResume.
     */
    fun isPaused() : Boolean {
        return nexPlayer.state == 4
    }

    /**
     * True only when the property is set to exactly 1 in the last opened data; it is false before
     * any open.
     */
    fun isSpdActive(): Boolean {
        return playerData?.properties?.get(NexPlayerProperty.ENABLE_SPD_SYNC_TO_DEVICE_TIME) == 1
    }

    /**
     * States up to 2, or any state isReleasedState accepts, count as stopped.
     */
    fun isStopped() : Boolean {
        return nexPlayer.state <= 2 || nexPlayer.state.isReleasedState()
    }

    /**
     * Stores the data before anything else, so a failed init still lets scheduleInit reopen it.
     */
    fun open(playerData: ImmersivePlayerData) {
        this.playerData = playerData
        // Only NONE triggers initialisation; a released wrapper is not re-initialised.
        if (playerState == PlayerState.NONE) {
            initPlayer()
        }

        // Properties are applied even when the open itself is rejected below.
        nexPlayer.applyProperties(playerData)
        // Opens only from engine state 1; any other state reports "open" as completed without
        // opening.
        if (playerState == PlayerState.INITIALIZED && nexPlayer.state == 1) {
            logDebug("open called")
            // ABR, bandwidth cap and DRM are set before nexPlayer.open, so the stream starts under
            // the current limits and key setup.
            abrController.setABREnabled(true)
            changeMaxBandwidth(maxBandwidth)
            pendingAction = PendingAction.OPEN_PENDING
            setupDrm(playerData.widevineLicenseServer)
            nexPlayer.open(
                playerData.path,
                null,
                null,
                1,
                0
            )
            nexPlayer.setVolume(playerVolume)
        } else {
            // A rejected open reports completion at once.
            notifyCommandCompleted("open")
        }
    }

    /**
     * Only states 3 and 5 can be paused; otherwise completion is reported at once.
     */
    override fun pause() {
        if (playerState == PlayerState.INITIALIZED && (nexPlayer.state == 3 || nexPlayer.state == 5)) {
            logDebug("pause called")
            pendingAction = PendingAction.PAUSE_PENDING
            nexPlayer.pause()
        } else {
            notifyCommandCompleted("pause")
        }
    }

    /**
     * Does nothing unless initialised, so repeated calls are harmless.
     */
    fun release() {
        when (playerState) {
            PlayerState.NONE, PlayerState.RELEASED -> {
                return
            }
            else -> {
                // If any step throws, the error is logged and playerState stays INITIALIZED, so a
                // later call runs the teardown again.
                try {
                    // Close is issued only when something was opened and the state is not already
                    // a released state.
                    if (nexPlayer.state > 1 && !nexPlayer.state.isReleasedState()) {
                        logDebug("close called")
                        nexPlayer.close()
                    }
                    logDebug("release called")
                    // The engine listener is removed before engine teardown, so no further
                    // callbacks reach this wrapper.
                    nexPlayer.setListener(null)
                    homeKeyListener.stop()
                    lifecycleObserver?.let { observer ->
                        getFragmentActivity().lifecycle.removeObserver(observer)
                    }
                    lifecycleObserver = null
                    nexPlayer.release()
                    alFactory.release()
                    drmManager?.releaseDRMManager()
                    videoView.release()
                    errorListeners = emptySet()
                    infoChangeListeners = emptySet()
                    stateChangeListeners = emptySet()
                    timeChangeListeners = emptySet()
                    videoReadyListeners = emptySet()
                    bufferingListeners = emptySet()
                    // Pending posted work, such as errors, retries and render-prepared resumes, is
                    // dropped before the state becomes RELEASED.
                    mainHandler.removeCallbacksAndMessages(null)
                    playerState = PlayerState.RELEASED
                } catch (t: Throwable) {
                    LogHelper.LOGE(logTag, "Error on video release", t)
                }
            }
        }
    }

    /**
     * Acts only from engine state 4; otherwise completion is reported at once.
     */
    override fun resume() {
        if (playerState == PlayerState.INITIALIZED && nexPlayer.state == 4) {
            logDebug("resume called")
            pendingAction = PendingAction.RESUME_PENDING
            nexPlayer.resume()
        } else {
            notifyCommandCompleted("resume")
        }
    }

    /**
     * An uninitialised player reports completion under the "open" name and does not reopen.
     */
    fun retry() {
        if (playerState != PlayerState.INITIALIZED) {
            notifyCommandCompleted("open")
            return
        }
        // Stops if the engine is past state 2, then closes if it is past state 1, so the reopen
        // starts from a closed player.
        if (nexPlayer.state > 2) {
            logDebug("stop called")
            nexPlayer.stop()
        }

        if (nexPlayer.state > 1) {
            logDebug("close called")
            nexPlayer.close()
        }
        // The delay is min(10000, retryCount × 2000): the first retry waits 2000 ms, the third
        // 6000 ms, and the sixth would be 12000 ms, capped at 10000 ms.
        retryCount++
        mainHandler.postDelayed({
            reopenLastData()
        }, min(ERROR_MAX_RETRY_DELAY_MS, retryCount * ERROR_RETRY_DELAY_MS))
    }

    /**
     * Applied to the engine at once and kept for the next open.
     */
    fun setVolume(volume: Float) {
        playerVolume = volume
        nexPlayer.setVolume(volume)
    }

    /**
     * Non-main panes always retry; the main pane only while no retry has happened since the last
     * successful open.
     */
    fun shouldRetry(): Boolean {
        return !isMain || retryCount == 0
    }

    /**
     * Stops the player and then releases it, blocking the calling thread while waiting for the stop.
     */
    fun shutdownSync() {
        // The block issues stop and answers true while the player is not stopped, and answers
        // false once isStopped holds.
        sleep(100, 4000) {
            if (!isStopped()) {
                stop()
                true
            } else {
                false
            }
        }
        // Runs even if the player never reached a stopped state.
        release()
    }

    /**
     * Starts from position 0, and only from engine state 2; otherwise completion is reported at
     * once.
     */
    override fun start() {
        if (playerState == PlayerState.INITIALIZED && nexPlayer.state == 2) {
            logDebug("start called")
            pendingAction = PendingAction.START_PENDING
            nexPlayer.start(0)
        } else {
            notifyCommandCompleted("start")
        }
    }

    override fun stop() {
        // Any non-stopped engine state can be stopped; otherwise completion is reported at once.
        if (playerState == PlayerState.INITIALIZED && !isStopped()) {
            logDebug("stop called")
            pendingAction = PendingAction.STOP_PENDING
            nexPlayer.stop()
        } else {
            notifyCommandCompleted("stop")
        }
    }

    /**
     * Only z-order depends on orientation, so elevation is left as it is.
     */
    override fun updateConstraints(orientation: Orientation) {
        this.orientation = orientation
        updateZOrder()
    }
}
