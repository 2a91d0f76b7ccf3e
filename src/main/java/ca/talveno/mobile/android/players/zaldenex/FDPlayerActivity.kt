/*
 * Runs a full-screen time-slice video screen that plays a native FD live stream on a SurfaceView,
 * with a second broadcast video player running beside it, and links both to a view model. When the
 * surface is created, the screen subscribes to stream data and opens the stream; when the surface
 * is destroyed, it closes the stream. Native callbacks push the playhead, stream statistics and
 * play state into the view model. View-model streams in turn drive gestures, captions, view
 * elevation, offsets and analytics. A process-wide flag records whether the DRM setup has
 * finished, and most player commands are sent from lifecycleScope on Dispatchers.Default.
 */
package ca.talveno.mobile.android.players.zaldenex

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.analytics.tracker.FDPlayerNewRelicTracker
import ca.talveno.mobile.android.analytics.tracker.MParticleVideoTrackerDelegate
import ca.talveno.mobile.android.analytics.tracker.NewRelicVideoTrackerDelegate
import ca.talveno.mobile.android.analytics.tracker.NexPlayerNewRelicTracker
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.activity.BaseViewModelActivity
import ca.talveno.mobile.android.common.utility.LogHelper
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utility.WebHelper
import ca.talveno.mobile.android.common.utils.configureImmersiveFullscreenWindowSettings
import ca.talveno.mobile.android.common.utils.configureImmersiveVisibilityListener
import ca.talveno.mobile.android.common.utils.doOnMeasureChange
import ca.talveno.mobile.android.common.utils.extraSerializedData
import ca.talveno.mobile.android.common.utils.fade
import ca.talveno.mobile.android.common.utils.navigateToApplicationDetailsSettings
import ca.talveno.mobile.android.common.utils.retry
import ca.talveno.mobile.android.common.utils.throttle
import ca.talveno.mobile.android.common.utils.translateY
import ca.talveno.mobile.android.databinding.ActivityFdplayerBinding
import ca.talveno.mobile.android.players.common.MultiviewNexVideoPlayer
import ca.talveno.mobile.android.players.common.PauseAnimation
import ca.talveno.mobile.android.players.common.PermissionAware
import ca.talveno.mobile.android.players.common.TelephonyPermissionHelper
import ca.talveno.mobile.android.players.common.makeNexLogConfig
import ca.talveno.mobile.android.players.nexplayer.applyCaptionDefaultSettings
import ca.talveno.mobile.android.players.nexplayer.hasClosedCaption
import ca.talveno.mobile.android.players.nexplayer.toCommonPlaybackState
import ca.talveno.mobile.android.players.nexplayer.toPlayerError
import com.ZaldeNex.FDLivePlayerLib.FDLivePlayer
import com.ZaldeNex.FDLivePlayerLib.FDLivePlayerCallback
import com.evtara.media.sdk.PermissionState
import com.evtara.media.sdk.extensions.observe
import com.evtara.media.sdk.extensions.observeFirst
import com.evtara.media.sdk.helper.unit.DataUnit
import com.evtara.media.sdk.model.domain.analytics.PlayerResolution
import com.evtara.media.sdk.model.zaldenex.FDPlayerError
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerPlaybackState
import com.evtara.media.sdk.viewmodel.player.common.VideoTracker
import com.evtara.media.sdk.viewmodel.player.timeslice.TimeSliceNavigationDelegate
import com.evtara.media.sdk.viewmodel.player.timeslice.TimeSlicePlayerData
import com.evtara.media.sdk.viewmodel.player.timeslice.TimeSlicePlayerViewModelController
import com.evtara.media.sdk.viewmodel.player.timeslice.TimeSliceVideoPlayerViewModel
import com.evtara.media.sdk.viewmodel.player.timeslice.ViewSequenceState
import com.evtara.media.sdk.viewmodel.player.timeslice.grouping.GroupDataChannel
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingStep
import com.evtara.media.sdk.viewmodel.scoreindicator.ScoreIndicatorViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.coffeeshop.util.screen.DimenUtils
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.observe as trikotObserve
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.subscribe
import com.newrelic.videoagent.core.NewRelicVideoAgent
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own navigation delegate, tracker delegate, surface callback and permission host, so
 * the view model and the analytics trackers call back into this same instance.
 */
class FDPlayerActivity :
    BaseViewModelActivity<TimeSliceNavigationDelegate, TimeSliceVideoPlayerViewModel>(),
    TimeSliceNavigationDelegate,
    NewRelicVideoTrackerDelegate,
    SurfaceHolder.Callback,
    PermissionAware,
    MParticleVideoTrackerDelegate {

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance in the process: a later
         * instance that finds it true skips initializeNagra entirely.
         */
        private var nagraInitialized: Boolean = false
        private const val TAG = "FDPlayerActivity"

        /**
         * Builds the launch intent; the navigation string travels as serialized extra data that
         * the base activity reads back.
         */
        fun intent(context: Context, navigationData: String): Intent =
            Intent(context, FDPlayerActivity::class.java)
                .extraSerializedData(navigationData)
    }

    /**
     * Inflated lazily on first access and exposed publicly as the base class's binding.
     */
    public override val binding: ActivityFdplayerBinding by lazy {
        ActivityFdplayerBinding.inflate(layoutInflater)
    }

    /**
     * Created in onCreate and added to the surface container; its holder callbacks open and close
     * the FD stream.
     */
    internal lateinit var surfaceView: SurfaceView
    /**
     * Taken from the holder in onCreate and passed to every streamOpen call, so it must be
     * assigned before surfaceCreated can start streaming.
     */
    private lateinit var surface: Surface

    /**
     * Null until onCreate builds it; every later use goes through a safe call.
     */
    private var multiviewPlayer: MultiviewNexVideoPlayer? = null
    override val viewModelController: TimeSlicePlayerViewModelController by lazy {
        getViewModelController(TimeSlicePlayerViewModelController::class)
    }

    /**
     * Caption margins are read from resources only on first use, not while the activity is being
     * constructed.
     */
    private val verticalMarginLazy: Lazy<Int> = lazy { resDimen(R.dimen.timeslice_closed_captions_vertical_margin) }
    private val rightMarginLazy: Lazy<Int> = lazy { resDimen(R.dimen.timeslice_closed_captions_right_margin) }
    /**
     * Holds the current subscription to player data, so that each surface creation or destruction
     * cancels the previous subscription.
     */
    private val cancellableManagerProvider = CancellableManagerProvider()
    /**
     * Shared state for throttle in seek; it is reset to false in onCreate.
     */
    private val seekThrottleFlag = AtomicBoolean()

    private val telephonyPermissionHelper = TelephonyPermissionHelper(this)
    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity starts; each result is forwarded to the telephony helper.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        telephonyPermissionHelper.onRequestPermissionResult(isGranted)
    }

    /**
     * Bitrate, playhead, fps and rendition size are written by the native callbacks and read by
     * the analytics trackers through their delegate interfaces.
     */
    override var bitrate: Long = 0
    override var playhead: Long = 0
    override var fps: Double = 0.0
    private var droppedFrames: Long = 0
    override var renditionWidth = 0
    override var renditionHeight = 0
    /**
     * The last camera group seen, kept only to detect when a new emission switches to a different
     * group id.
     */
    private var activeGroup: GroupDataChannel? = null
    /**
     * These three are copied from view-model streams so the tracker delegates can report the
     * current camera, zoom level and center offset.
     */
    override var immersiveActiveCamera: String? = null
    override var immersiveZoomLevel: Double? = null
    override var immersiveCenterOffset: String? = null
    var debugView: TimesliceDebugView? = null

    /**
     * Stays null when the native library fails to load, and is cleared again in onDestroy; every
     * command uses a safe call.
     */
    var fdLivePlayer: FDLivePlayer? = null

    /** The FD player under the name the stream tasks use (null when the native library could not be loaded). */
    val player: FDLivePlayer?
        get() = fdLivePlayer
    private lateinit var gestureRecognizer: TimeSliceGestureRecognizer
    private var pauseAnimation: PauseAnimation? = null
    private lateinit var touchHandler: TimeSliceTouchHandler

    /**
     * Receives the native player's reports and mirrors them into the view model, gesture
     * recognizer, camera grouping and optional debug overlay.
     */
    private val fdLivePlayerCallback: FDLivePlayerCallback = object : FDLivePlayerCallback() {
        override fun getCurrentPlayInfo(
            channel: Int,
            frame: Int,
            cycle: Int,
            time: Long,
            utc: String?,
            streamType: Int,
            timeshiftSeconds: Int
        ) {
            // Each play report moves the playhead, the seek bar time and the current channel
            // together, so gestures and the grouping view step from the channel the player is
            // actually showing.
            playhead = time
            viewModel.videoPlayerControls.videoPlayer.setPlaybackTimeMs(time)
            gestureRecognizer.currentChannelIndex = channel
            binding.fdplayerCameraGrouping.currentChannel = channel
            viewModel.updateChannelIndexFromFDPlayer(channel)
            viewModel.setStreamType(streamType)
            debugView?.debugCurrentPlayInfo?.invoke(channel, frame, cycle, time)
        }

        override fun getCurrentStreamInfo(
            fps: Float,
            video_mbps: Float,
            audio_mbps: Float,
            droppedFrames: Int,
            videWidth: Int,
            videoHeight: Int
        ) {
            // video_mbps is scaled before truncation, so 2.9 keeps its fraction and a rate below 1
            // is not reported as 0.
            bitrate = (DataUnit.MEGABYTES.toBytes(1L, DataUnit.System.BINARY) * video_mbps.toDouble()).toLong()
            // Qualified with the activity because the callback's parameters shadow the activity
            // fields of the same name.
            this@FDPlayerActivity.fps = fps.toDouble()
            this@FDPlayerActivity.droppedFrames = droppedFrames.toLong()

            // The native count arrives as Int; it is widened to Long before being tracked.
            viewModel.trackDroppedFrames(this@FDPlayerActivity.droppedFrames)
            debugView?.debugCurrentStreamInfo?.invoke(videWidth, videoHeight)
        }

        override fun getError(code: Int, message: String, error_state: String) {
            // The report is moved onto lifecycleScope, whose dispatcher is the main thread, before
            // it is logged and posted as a player error.
            lifecycleScope.launch {
                reportError(code, message)
            }
        }

        override fun getPause() {
            // The native pause, play and done events map one-to-one onto the PAUSED, PLAYING and
            // STOPPED states of the shared video player.
            viewModel.videoPlayerControls.videoPlayer.playbackState.value = VideoPlayerPlaybackState.PAUSED
        }

        override fun getPlay() {
            viewModel.videoPlayerControls.videoPlayer.playbackState.value = VideoPlayerPlaybackState.PLAYING
        }

        override fun getPlayDone() {
            viewModel.videoPlayerControls.videoPlayer.playbackState.value = VideoPlayerPlaybackState.STOPPED
        }

        override fun getVideoStreamInfo(
            channel: Int,
            videoWidth: Int,
            videoHeight: Int,
            duration: Int,
            codecInfo: String?,
            isEncrypted: Int,
            encryptInfo: String?
        ) {
            // The duration comes in as Int and becomes the seek bar's total time; the width and
            // height are kept for getPlayerResolution.
            viewModel.videoPlayerControls.videoPlayer.setTotalPlaybackTimeMs(duration)
            renditionWidth = videoWidth
            renditionHeight = videoHeight
            debugView?.debugVideoStreamInfo?.invoke(
                channel, videoWidth, videoHeight, duration
            )
        }
    }

    /**
     * Shared by the native error callback and by Nagra setup (codes 1003 and 1004); every error
     * ends up as an FDPlayerError in the view model's playerError.
     */
    internal fun reportError(code: Int, message: String) {
        logError("Error - $code - $message")
        viewModelController.viewModel.playerError.value = FDPlayerError(code, message)
    }

    private fun animateViewTranslationY(view: View, offsetValue: Float) {
        // All offset animations take 300 ms and decelerate, moving the view to the given absolute
        // translation.
        view.translateY(300L, offsetValue, DecelerateInterpolator())
    }

    private fun animateViewOffset(view: View, isOffset: Boolean, offset: Float) {
        // A true isOffset moves the view by offset; false returns it to translation 0.
        val visibleOffset = when {
            isOffset -> offset
            else -> 0f
        }
        animateViewTranslationY(view, visibleOffset)
    }

    /** The PAK DRM made anew for the tenant in the Nagra folder (0: created). */
    private fun FDLivePlayer.createPakDrm(): Int {
        // Any existing PAK DRM is deleted first, so each retry attempt starts from scratch with
        // the current tenant id and folder path.
        deletePakDRM()
        return createPakDRM(viewModel.nagraTenantId, NagraInitializer.getNagraFolder(this@FDPlayerActivity).absolutePath)
    }

    private fun logError(message: String) {
        LogHelper.LOGE(TAG, message)
    }

    fun log(message: String) {
        LogHelper.LOGD(TAG, message)
    }

    /** Registers the stream's position info on [fPlayer], which must happen before the stream is opened. */
    internal fun prepareStream(fPlayer: FDLivePlayer, data: TimeSlicePlayerData) {
        addPositionInfos(fPlayer, data)
    }

    /** Suspends until Nagra is ready, as [runWhenNagraReady] waits before its action. */
    internal suspend fun awaitReady() {
        // Uses the same process-wide flag as runWhenNagraReady; when the flag is already true, it
        // returns at once without switching threads.
        if (!nagraInitialized) {
            withContext(Dispatchers.Default) {
                initializeNagra()
            }
        }
    }

    /**
     * Returns the library's result code. V3 data passes its own TCP flag with rtspURL, V4 passes
     * false in that position with streamURL, and the DRM variants also pass the access token.
     */
    internal fun openStream(fPlayer: FDLivePlayer, data: TimeSlicePlayerData): Int = when (data) {
        is TimeSlicePlayerData.V3 -> {
            if (data.isDRM) {
                fPlayer.streamOpen(
                    data.rtspURL, surface,
                    data.isTCP, data.isHWAccelerated, data.accessToken
                )
            } else fPlayer.streamOpen(
                data.rtspURL, surface, data.isTCP, data.isHWAccelerated
            )
        }
        is TimeSlicePlayerData.V4 -> {
            if (data.isDRM) {
                fPlayer.streamOpen(
                    data.streamURL, surface, false,
                    data.isHWAccelerated, data.accessToken
                )
            } else fPlayer.streamOpen(
                data.streamURL, surface, false, data.isHWAccelerated
            )
        }
    }

    private fun startStreaming(data: TimeSlicePlayerData) {
        lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                // Runs off the main thread; position infos are registered before the open, and
                // nothing happens when the player failed to load. The open's result code is not
                // checked here.
                fdLivePlayer?.let { player ->
                    addPositionInfos(player, data)
                    openStream(player, data)
                }
            }
        }
    }

    internal suspend fun initializeNagra() {
        // Cleared before any work, so callers see the flag as not ready for the whole attempt;
        // without a player the method returns with the flag still false.
        nagraInitialized = false
        val fPlayer = fdLivePlayer ?: return

        // Any Throwable from prepareNagra is logged and turned into false for this attempt. The
        // block is handed to retry with a limit of 5.
        val prepareSuccess = retry(5) {
            try {
                NagraInitializer.prepareNagra(this@FDPlayerActivity, viewModel.nagraOpVaultFilename)
                true
            } catch (t: Throwable) {
                LogHelper.LOGE(TAG, "Nagra initializer failed", t)
                false
            }
        }

        if (prepareSuccess) {
            // An attempt counts as successful when createPakDrm returns 0; a nonzero value left
            // after retry gives error 1004 with that code.
            val result = retry(5, { fPlayer.createPakDrm() }) { result -> result == 0 }
            when {
                result != 0 -> reportError(1004, "Nagra failed to create PAK ($result)")
                else -> nagraInitialized = true
            }
        } else {
            reportError(1003, "Nagra initializer failed")
        }
    }

    /**
     * Method to execute the code once we are sure that Nagra is ready to rock
     */
    private fun runWhenNagraReady(action: () -> Unit) {
        // When already ready, the action runs at once on the caller's thread. Otherwise it runs on
        // a Default-dispatcher thread after initializeNagra returns, whatever the outcome of that
        // call.
        if (nagraInitialized) {
            action()
        } else {
            lifecycleScope.launch {
                withContext(Dispatchers.Default) {
                    initializeNagra()
                    action()
                }
            }
        }
    }

    private fun reportInitError(cause: Error) {
        // Covers native load failures only: the error is sent to Crashlytics and logged, and the
        // activity goes on with a null player.
        FirebaseCrashlytics.getInstance().recordException(cause)
        LogHelper.LOGE(TAG, "Could not load FDLivePlayer", cause)
    }

    private fun updateOnboardingElevation(startElevation: Float, currentStep: TimeSliceOnboardingStep) {
        // Puts the view that a step highlights last in the list, so it gets the highest elevation.
        // Swipe, pinch and pan steps raise the broadcast view, CAMERA_GROUP raises the grouping,
        // WELCOME raises the onboarding, and any other step leaves the elevation unchanged.
        when (currentStep) {
            TimeSliceOnboardingStep.SWIPE_HORIZONTAL,
            TimeSliceOnboardingStep.PINCH,
            TimeSliceOnboardingStep.PAN,
            TimeSliceOnboardingStep.SWIPE_VERTICAL -> {
                setViewsElevation(
                    startElevation,
                    binding.onboarding,
                    binding.fdplayerCameraGrouping,
                    binding.fdplayerBroadcastVideoView
                )
            }
            TimeSliceOnboardingStep.CAMERA_GROUP -> {
                setViewsElevation(
                    startElevation,
                    binding.fdplayerBroadcastVideoView,
                    binding.onboarding,
                    binding.fdplayerCameraGrouping
                )
            }
            TimeSliceOnboardingStep.WELCOME -> {
                setViewsElevation(
                    startElevation,
                    binding.fdplayerCameraGrouping,
                    binding.fdplayerBroadcastVideoView,
                    binding.onboarding
                )
            }
            TimeSliceOnboardingStep.MULTI_VIEW -> {
                setViewsElevation(
                    startElevation,
                    binding.fdplayerCameraGrouping,
                    binding.onboarding,
                    binding.fdplayerBroadcastVideoView
                )
            }
            else -> Unit
        }
    }

    private fun setViewsElevation(startElevation: Float, vararg views: View) {
        // Each view gets one unit more than the view before it; with a start of 8 and three views,
        // the elevations are 8, 9 and 10.
        views.forEachIndexed { index, view ->
            view.elevation = startElevation + index
        }
    }

    private fun observeAnalytics() {
        // The FD player's user agent is set to the video agent's session id, so its requests can
        // be matched to that analytics session.
        fdLivePlayer?.setUserAgent(NewRelicVideoAgent.getInstance().sessionId)
        // The id returned by setupVideoTracker is stored as the time-slice tracker value, so later
        // tracking events refer to this tracker.
        viewModel.fdPlayerAnalyticsConfig.observeFirst(this) { config ->
            val id = analyticsProviders.setupVideoTracker(
                FDPlayerNewRelicTracker(this),
                this,
                true,
                config
            )
            viewModel.timeSliceVideoTracker.value = VideoTracker.Value(id, true)
        }

        // Runs only when the broadcast player exists; its tracker id is stored both in the view
        // model and on the player itself.
        viewModel.nexPlayerAnalyticsConfig.observeFirst(this) { config ->
            multiviewPlayer?.let { player ->
                analyticsProviders.setupVideoTracker(
                    NexPlayerNewRelicTracker(player),
                    player,
                    false,
                    config
                )
            }?.let { id ->
                viewModel.broadcastVideoTracker.value = VideoTracker.Value(id, false)
                multiviewPlayer?.trackerId = id
            }
        }
    }

    private fun attachPlayerListeners() {
        // The broadcast player is wired only for live content; for other content, none of these
        // listeners are added.
        if (!viewModel.timeSlicePlayerMetadata.isLive) return

        // Each new broadcast feed reopens the broadcast player, and the ready listener below
        // starts playback once the player reports the video as ready.
        viewModel.broadcastFeed.playerData.observe(this) { data ->
            multiviewPlayer?.open(data)
        }

        multiviewPlayer?.addOnVideoReadyListener {
            multiviewPlayer?.start()
        }

        multiviewPlayer?.addOnInfoChangeListener { _, nexContentInformation ->
            viewModel.videoPlayerControls.videoPlayer.setHasClosedCaption(nexContentInformation.hasClosedCaption)
        }

        multiviewPlayer?.addOnBaseErrorListener { _, errorCode, event ->
            viewModel.broadcastFeed.trackError(errorCode.toPlayerError(), event)
        }

        multiviewPlayer?.addOnDroppedFramesListener { _, frames, events ->
            viewModel.broadcastFeed.trackDroppedFrames(frames, events)
        }

        // The buffering and state-change listeners both write broadcastFeed.playbackState, so the
        // most recent event decides the state.
        multiviewPlayer?.addOnBufferingListener { isBuffering ->
            viewModel.broadcastFeed.playbackState.value =
                if (isBuffering) {
                    VideoPlayerPlaybackState.BUFFERING
                } else {
                    VideoPlayerPlaybackState.PLAYING
                }
        }

        multiviewPlayer?.addOnStateChangeListener { _, _, nexPlayerState ->
            viewModel.broadcastFeed.playbackState.value = nexPlayerState.toCommonPlaybackState()
        }

        // Any broadcast error triggers a retry; the base error listener above reports error codes
        // to the feed separately.
        multiviewPlayer?.addOnErrorListener { _, _ ->
            multiviewPlayer?.retry()
        }
    }

    private fun updateScoreIndicatorLayout() {
        // TOP_LEFT pins the indicator to the parent's top and drops the bottom anchor. BOTTOM_LEFT
        // drops the top anchor and sits the indicator on top of the interruption toast, with a
        // margin between them.
        binding.scoreIndicatorContainer.layoutParams =
            (binding.scoreIndicatorContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                when (viewModel.shared.scoreIndicator.displayLocation) {
                    ScoreIndicatorViewModel.DisplayLocation.TOP_LEFT -> {
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToTop = ConstraintLayout.LayoutParams.UNSET
                        bottomMargin = 0
                        goneBottomMargin = 0
                    }
                    ScoreIndicatorViewModel.DisplayLocation.BOTTOM_LEFT -> {
                        topToTop = ConstraintLayout.LayoutParams.UNSET
                        bottomToTop = binding.playerInterruptionToast.id
                        bottomMargin = resDimen(R.dimen.timeslice_score_indicator_margin)
                        goneBottomMargin = 0
                    }
                }
            }

        // Sets the starting translation at once, with no animation, from the current visibility of
        // the logo, toast and overlay; observeViewModel animates later changes.
        binding.scoreIndicatorContainer.translationY = when (viewModel.shared.scoreIndicator.displayLocation) {
            ScoreIndicatorViewModel.DisplayLocation.TOP_LEFT -> computeLogoOffset(
                !binding.playerLogoBackground.isVisible,
                !binding.overlay.root.isVisible
            )
            ScoreIndicatorViewModel.DisplayLocation.BOTTOM_LEFT -> computeToastOffset(
                !binding.playerInterruptionToast.isVisible,
                !binding.overlay.root.isVisible
            )
        }
    }

    private fun registerBackPressCallback() {
        // The view model gets the first chance to consume Back; the activity finishes only when
        // onBackPressed returns false.
        onBackPressedDispatcher.addCallback(this) {
            if (!viewModel.onBackPressed()) {
                finish()
            }
        }
    }

    // region ViewModel

    internal fun addPositionInfos(fPlayer: FDLivePlayer, data: TimeSlicePlayerData) {
        // Only V4 data carries position info; V3 data registers nothing.
        if (data !is TimeSlicePlayerData.V4) {
            return
        }

        for (pos in data.positionInfo) {
            // Each entry registers a named range of channel ids with its default channel, before
            // streamOpen is called.
            fPlayer.addPositionInfo(
                pos.name,
                pos.minimumId,
                pos.maximumId,
                pos.defaultChannel
            )
        }
    }

    private fun observeViewModel() {
        // Lets the logo background animate its own size changes when its children change.
        binding.playerLogoBackground.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        // While controls are hidden, the broadcast view and the grouping take their offset
        // positions, and the logo and toast slide back to 0. While controls are shown, the logo
        // and toast move by their resource offsets.
        viewModel.videoPlayerControls.hidden.trikotObserve(lifecycleOwnerWrapper.lifecycleOwner) { isHidden ->
            binding.fdplayerBroadcastVideoView.isPositionOffset = isHidden
            binding.fdplayerCameraGrouping.isPositionOffset = isHidden
            animateViewOffset(binding.playerLogoBackground, !isHidden, resDimen(R.dimen.timeslice_overlay_visible_player_logo_offset).toFloat())
            animateViewOffset(binding.playerInterruptionToast, !isHidden, resDimen(R.dimen.timeslice_overlay_visible_bottom_views_offset).toFloat())
        }

        // Turning captions on selects CEA-608 channel 1 on the broadcast player, while channel 0
        // is used when they are off; the painter is cleared on every change so old text never
        // lingers.
        viewModel.closeCaptionEnabled.observe(this) { active ->
            multiviewPlayer?.nexPlayer?.setCEA608CaptionChannel(if (active) 1 else 0)
            binding.fdplayerBroadcastVideoCaptionPainter.clear()
            binding.fdplayerBroadcastVideoCaptionPainter.visibility = if (active) View.VISIBLE else View.GONE
        }

        viewModel.cameraGrouping.totalChannels.observe(this) { totalChannels ->
            gestureRecognizer.totalChannels = totalChannels
        }

        viewModel.cameraGrouping.startingChannel.observe(this) { startingChannel ->
            gestureRecognizer.groupStartingChannel = startingChannel
        }

        // Pan and zoom are reset only when the group id changes, which never happens on the first
        // emission because no group exists yet; the scroller is stopped on every emission.
        viewModel.cameraGrouping.activeGroup.observe(this) { newActiveGroup ->
            activeGroup?.let { currentGroup ->
                if (currentGroup.groupData.id != newActiveGroup.groupData.id) {
                    gestureRecognizer.resetPanAndZoom()
                }
            }
            activeGroup = newActiveGroup
            gestureRecognizer.stopScroller()
        }

        viewModel.playerLogo.imageSequenceState.observe(this) { transitionState ->
            fadeView(binding.playerLogo, transitionState)
        }

        viewModel.playerLogo.sequenceState.observe(this) { transitionState ->
            fadeView(binding.playerLogoBackground, transitionState)
        }

        // A requested group channel makes the FD player jump to live on that channel.
        viewModel.cameraGrouping.requestedGroupDataChannel.observe(this) { channel ->
            launchGroupChange(channel)
        }

        // Extra views reset pan and zoom and turn off gestures until the flag goes back to false.
        viewModel.isExtraView.observe(this) { isExtraView ->
            gestureRecognizer.resetPanAndZoom()
            gestureRecognizer.gesturesEnabled = !isExtraView
        }

        viewModel.cameraIdentifier.observe(this) { cameraIdentifier ->
            immersiveActiveCamera = cameraIdentifier
        }

        viewModel.playerCurrentZoomLevel.observe(this) { zoomLevel ->
            immersiveZoomLevel = zoomLevel
        }

        viewModel.playerCurrentCenterOffset.observe(this) { centerOffset ->
            immersiveCenterOffset = centerOffset
        }

        // Read once and used as the base elevation both for the onboarding steps and for the
        // hidden state.
        val verticalSpaceBetweenViews = resDimen(R.dimen.player_camera_elevation).toFloat()
        viewModel.timeSliceOnboardingViewModel.currentStep.observe(this) { currentStep ->
            updateOnboardingElevation(verticalSpaceBetweenViews, currentStep)
        }

        // Once onboarding is hidden, the three views share one elevation and pan and zoom are
        // reset, which clears any tutorial gesture.
        viewModel.timeSliceOnboardingViewModel.hidden.observe(this) { onboardingHidden ->
            if (onboardingHidden) {
                binding.onboarding.elevation = verticalSpaceBetweenViews
                binding.fdplayerCameraGrouping.elevation = verticalSpaceBetweenViews
                binding.fdplayerBroadcastVideoView.elevation = verticalSpaceBetweenViews
                gestureRecognizer.resetPanAndZoom()
            }
        }

        // The info button stays visible but drops to 40% opacity when disabled.
        viewModel.videoPlayerControls.infoButton.enabled.observe(this) { isEnabled ->
            binding.overlay.timesliceInfo.alpha = if (isEnabled) 1.0f else 0.4f
        }

        viewModel.videoPlayerControls.videoPlayer.playbackState.observe(this) { playerState ->
            when (playerState) {
                VideoPlayerPlaybackState.PAUSED -> pauseAnimation?.start()
                else -> Unit // Intentionally empty
            }
        }

        // The display location is read only once, so only the animation for that position is
        // subscribed for the life of the activity.
        when (viewModel.shared.scoreIndicator.displayLocation) {
            // Both visibility streams must have emitted before the animation runs; the indicator
            // then moves by computeLogoOffset for the pair.
            ScoreIndicatorViewModel.DisplayLocation.TOP_LEFT ->
                viewModel.videoPlayerControls.hidden.safeCombine(viewModel.playerLogo.hidden).observe(this) { (playerHidden, logoHidden) ->
                    animateViewTranslationY(binding.scoreIndicatorContainer, computeLogoOffset(logoHidden, playerHidden))
                }
            ScoreIndicatorViewModel.DisplayLocation.BOTTOM_LEFT ->
                viewModel.videoPlayerControls.hidden.safeCombine(viewModel.shared.interruptionToast.hidden).observe(this) { (playerHidden, toastHidden) ->
                    animateViewTranslationY(binding.scoreIndicatorContainer, computeToastOffset(toastHidden, playerHidden))
                }
        }
    }

    // endregion

    internal fun aspectLayoutParams(videoAspectRatio: Double, parentWidth: Int, parentHeight: Int): FrameLayout.LayoutParams =
        computeVideoLayoutParams(videoAspectRatio, parentWidth, parentHeight)

    internal fun computeVideoLayoutParams(
        videoAspectRatio: Double,
        parentWidth: Int,
        parentHeight: Int
    ): FrameLayout.LayoutParams {
        // Fits the video inside the parent while keeping its shape. With a 1920x1080 parent (ratio
        // about 1.78), a 2.0 video gets height 960 and top margin 60, and a 1.5 video gets width
        // 1620 and left margin 150.
        val parentAspectRatio: Double = parentWidth.toDouble().div(parentHeight)
        // When a ratio is NaN, for example with a zero-sized parent, both comparisons fail and the
        // view simply fills the parent.
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

        when {
            videoAspectRatio > parentAspectRatio -> {
                val modifiedHeight = parentWidth.div(videoAspectRatio)
                layoutParams.apply {
                    width = parentWidth
                    height = modifiedHeight.toInt()
                    topMargin = ((parentHeight - modifiedHeight) / 2).toInt()
                }
            }
            videoAspectRatio < parentAspectRatio -> {
                val modifiedWidth = videoAspectRatio * parentHeight
                layoutParams.apply {
                    width = modifiedWidth.toInt()
                    height = parentHeight
                    leftMargin = ((parentWidth - modifiedWidth) / 2).toInt()
                }
            }
            else -> {
                layoutParams.apply {
                    width = FrameLayout.LayoutParams.MATCH_PARENT
                    height = FrameLayout.LayoutParams.MATCH_PARENT
                }
            }
        }
        return layoutParams
    }

    private fun launchGroupChange(newGroupChannel: GroupDataChannel) {
        lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                // playToNow runs off the main thread and is skipped when the player failed to
                // load.
                fdLivePlayer?.playToNow(newGroupChannel.channelId)
            }
        }
    }

    private fun observeCaptionRendering() {
        // Runs whenever controls or the score indicator change visibility. The caption area spans
        // from 0 to the real screen width minus the right margin, and from the top offset down to
        // the screen height minus the bottom offset.
        viewModel.videoPlayerControls.hidden.safeCombine(viewModel.shared.scoreIndicator.hidden).observe(this) { (playerHidden, scoreIndicatorHidden) ->
            binding.fdplayerBroadcastVideoCaptionPainter.apply {
                setRenderingArea(
                    Rect(
                        0,
                        computeTopOffset(playerHidden, scoreIndicatorHidden),
                        DimenUtils.getRealScreenWidth(this@FDPlayerActivity) - getRightMargin(),
                        DimenUtils.getRealScreenHeight(this@FDPlayerActivity) - computeBottomOffset(playerHidden, scoreIndicatorHidden)
                    ),
                    1f
                )
                // Caption defaults are applied again after each area change, and invalidate
                // redraws with the new bounds.
                applyCaptionDefaultSettings()
                invalidate()
            }
        }
    }

    private fun fadeView(view: View, transitionState: ViewSequenceState) {
        // The view fades to the state's target alpha over the state's duration, given in
        // milliseconds.
        view.fade(transitionState.durationMilliseconds.toLong(), transitionState.targetAlpha)
    }

    private fun getVerticalMargin() = verticalMarginLazy.value

    private fun getRightMargin() = rightMarginLazy.value
    private fun computeBottomOffset(videoPlayerControlsHidden: Boolean, scoreIndicatorHidden: Boolean): Int {
        // The bottom inset is the vertical margin, plus the controls' offset while they are shown,
        // plus the indicator's height and margin only when a visible indicator sits at
        // BOTTOM_LEFT.
        val videoPlayerControlsYOffset =
            if (videoPlayerControlsHidden) 0 else resDimen(R.dimen.timeslice_overlay_visible_bottom_view_offset)
        val scoreIndicatorBottomPadding =
            if (scoreIndicatorHidden || viewModel.shared.scoreIndicator.displayLocation != ScoreIndicatorViewModel.DisplayLocation.BOTTOM_LEFT) {
                0
            } else {
                resDimen(R.dimen.timeslice_score_indicator_margin) +
                        resDimen(R.dimen.score_indicator_height)
            }

        return getVerticalMargin() +
                videoPlayerControlsYOffset +
                scoreIndicatorBottomPadding
    }

    private fun computeTopOffset(videoPlayerControlsHidden: Boolean, scoreIndicatorHidden: Boolean): Int {
        // The top inset mirrors the bottom one: the indicator's height and top margin count only
        // when a visible indicator sits at TOP_LEFT.
        val videoPlayerControlsYOffset =
            if (videoPlayerControlsHidden) 0 else resDimen(R.dimen.timeslice_overlay_visible_top_view_offset)
        val scoreIndicatorTopPadding =
            if (scoreIndicatorHidden || viewModel.shared.scoreIndicator.displayLocation != ScoreIndicatorViewModel.DisplayLocation.TOP_LEFT) {
                0
            } else {
                resDimen(R.dimen.timeslice_top_content_margin) +
                        resDimen(R.dimen.score_indicator_height)
            }

        return getVerticalMargin() +
                scoreIndicatorTopPadding +
                videoPlayerControlsYOffset
    }

    /**
     * Visible controls take priority over the toast. Only when the controls are hidden does a
     * visible toast give the toast offset; with both hidden, the offset is 0.
     */
    private fun computeToastOffset(toastHidden: Boolean, playerHidden: Boolean) =
        when {
            !playerHidden -> resDimen(
                R.dimen.timeslice_overlay_visible_bottom_views_offset
            )
            !toastHidden -> resDimen(R.dimen.timeslice_score_indicator_bottom_offset)
            else -> 0
        }.toFloat()

    private fun computeLogoOffset(logoHidden: Boolean, playerHidden: Boolean) =
        resDimen(R.dimen.timeslice_top_content_margin).toFloat().let { startValue ->
            val backButtonSize = resDimen(R.dimen.player_overlay_back_button_size).toFloat()
            // With the logo and the controls both visible, the offset is back button plus logo
            // plus padding. With only the logo, it is top margin plus logo plus padding. With only
            // the controls, it is the back button height. With neither, it is the top margin.
            val playerLogoHeight = resDimen(R.dimen.timeslice_player_logo_max_height).toFloat()
            val scoreIndicatorPadding = resDimen(R.dimen.timeslice_score_indicator_margin).toFloat()
            when {
                !logoHidden && !playerHidden ->
                    backButtonSize + playerLogoHeight + scoreIndicatorPadding
                !logoHidden && playerHidden ->
                    startValue + playerLogoHeight + scoreIndicatorPadding
                logoHidden && !playerHidden ->
                    backButtonSize
                else ->
                    startValue
            }
        }

    // region FDPlayerActivity Overrides

    override fun finish() {
        // The broadcast player is shut down synchronously before the activity finishes, so it is
        // released before the base finish runs.
        multiviewPlayer?.shutdownSync()
        super.finish()
    }

    /**
     * Together with the transparent status and navigation bars, this draws the content edge to
     * edge behind the system bars.
     */
    override val contentIsFullScreen: Boolean = true
    override fun getDefaultStatusBarColor(): Int = Color.TRANSPARENT
    override fun getDefaultNavigationBarColor(): Int = Color.TRANSPARENT

    override fun getLatestUserLocation() {
        // The location result is handed to the view model as soon as the helper reports it.
        userLocationHelper.getUserCurrentLocation(this) {
            viewModel.userLocationRequestResult.value = it
        }
    }

    override fun getPlayerResolution(): PlayerResolution =
        PlayerResolution(renditionWidth, renditionHeight)

    override fun requireActivity(): AppCompatActivity = this

    override fun getPhoneNetworkStatePermission(): PermissionState =
        telephonyPermissionHelper.getPhonePermissionState()

    override val permissionResultLauncher: ActivityResultLauncher<String> get() = permissionLauncher
    override fun setTimeSlicePlayerTutorialVisible(isVisible: Boolean) {
        // No-op
    }

    override fun askUserForPhoneNetworkStatePermission() {
        telephonyPermissionHelper.requirePhoneState()
    }

    override fun navigateToImmersive(navigationData: String) {
        // The broadcast player is shut down before finish, and the finish override runs the same
        // shutdown again; only then does navigation start.
        multiviewPlayer?.shutdownSync()
        finish()
        NavigationUtils.navigateToImmersiveVideo(this, navigationData)
    }

    override fun navigateToPhoneNetworkStateSystemSettings() {
        navigateToApplicationDetailsSettings("permission_settings")
    }

    override fun navigateToWebPage(url: String, title: String) {
        WebHelper.launchUrl(this, url)
    }

    override fun setLayoutOrientation(): Boolean = false

    /**
     * When the player failed to load, null is not equal to 0, so initialization is reported as
     * required.
     */
    override fun isInitializationRequired(): Boolean = fdLivePlayer?.pakDRMState != 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The immersive window settings are applied before any view is built, and they are applied
        // again in onResume.
        configureImmersiveFullscreenWindowSettings()
        configureImmersiveVisibilityListener()

        val rootView = binding.fdplayerRoot
        pauseAnimation = PauseAnimation(rootView)

        // One setting covers both players: it is passed to the broadcast player and used for the
        // FD surface's setSecure.
        val preventCaptureAndRecording = viewModel.preventVideoCapture

        multiviewPlayer = MultiviewNexVideoPlayer(
            this,
            binding.fdplayerBroadcastVideoView.videoRenderer,
            binding.fdplayerBroadcastVideoCaptionPainter,
            viewModel.nexDebugLogs.makeNexLogConfig(),
            preventCaptureAndRecording,
            true,
            true
        )

        surfaceView = SurfaceView(this)
        surfaceView.setSecure(preventCaptureAndRecording)

        // Failures to load the native library leave the player null instead of crashing; every
        // later use handles that case.
        try {
            fdLivePlayer = FDLivePlayer(
                this,
                fdLivePlayerCallback,
                viewModel.fdPlayerDebugLogs
            )
        } catch (e: UnsatisfiedLinkError) {
            reportInitError(e)
            fdLivePlayer = null
        } catch (e: NoClassDefFoundError) {
            reportInitError(e)
            fdLivePlayer = null
        }

        fdLivePlayer?.apply {
            setLooping(true)
            setPakDRMLogEnable(viewModel.nagraDebugLogs)
        }

        // The gesture recognizer must exist before the observers below are registered, because
        // many of them write to it; it takes the player even when that player is null.
        gestureRecognizer = TimeSliceGestureRecognizer(this, this, fdLivePlayer, surfaceView, viewModel)
        touchHandler = TimeSliceTouchHandler(this, gestureRecognizer)
        surfaceView.holder.addCallback(this) // As soon as surface is ready, the streamOpen will be invoked and executed
        // The first layout uses the screen size and the content aspect ratio; the measure listener
        // below corrects it once the container has its real size.
        binding.fdplayerSurfaceContainer.addView(
            surfaceView,
            computeVideoLayoutParams(
                viewModel.timeSlicePlayerMetadata.aspectRatio,
                DimenUtils.getScreenWidth(this),
                DimenUtils.getScreenHeight(this)
            )
        )

        // Keep the video surface at the content aspect ratio when the container is measured again
        binding.fdplayerSurfaceContainer.doOnMeasureChange(this) { view, _, _ ->
            surfaceView.layoutParams = computeVideoLayoutParams(
                viewModel.timeSlicePlayerMetadata.aspectRatio,
                view.measuredWidth,
                view.measuredHeight
            )
        }

        // The holder hands back its Surface object now, and openStream uses it after
        // surfaceCreated.
        surface = surfaceView.holder.surface
        seekThrottleFlag.set(false)

        observeAnalytics()
        observeViewModel()
        attachPlayerListeners()
        observeCaptionRendering()

        // When setup is already done, playerInitializationComplete runs right away on the main
        // thread; otherwise it runs on a background thread after initializeNagra.
        runWhenNagraReady {
            viewModel.playerInitializationComplete()
        }

        // The onboarding overlay needs the real left positions of the grouping and broadcast
        // views, and those are only known after layout.
        binding.fdplayerCameraGrouping.doOnLayout {
            binding.onboarding.setCameraGroupLeft(binding.fdplayerCameraGrouping.left)
        }

        binding.fdplayerBroadcastVideoView.doOnLayout {
            binding.onboarding.setBroadcastLeft(binding.fdplayerBroadcastVideoView.left)
        }

        // The debug overlay and its seek bar feed are built only when the service locator enables
        // time-slice debugging.
        if (App.instance.serviceLocator.debugTimeslice) {
            debugView = TimesliceDebugView(binding.root.context).apply {
                addToView(binding, viewModel.debugView, lifecycleOwnerWrapper)
            }
            viewModel.videoPlayerControls.seekBar.progress.safeCombine(
                viewModel.videoPlayerControls.seekBar.maxProgress
            ).trikotObserve(lifecycleOwnerWrapper.lifecycleOwner) { (progress, maxProgress) ->
                debugView?.debugSeekBarInfo?.invoke(progress, maxProgress)
            }
        }

        // Runs after all observers are set up, so the first translation reflects the current
        // visibility of every view.
        updateScoreIndicatorLayout()
        registerBackPressCallback()
    }

    override fun onPermissionResult(permissionState: PermissionState) {
        viewModel.phoneNetworkPermissionState.value = permissionState
    }

    override fun onDestroy() {
        multiviewPlayer?.shutdownSync()
        // Dropping the reference makes any later command or surface callback skip the native
        // player.
        fdLivePlayer = null
        super.onDestroy()
    }

    override fun onPause() {
        // The scroller is stopped first so no fling is still moving once the player pauses; the
        // pause itself runs asynchronously.
        gestureRecognizer.stopScroller()
        pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        configureImmersiveFullscreenWindowSettings()

        // Applied on every resume, before playback starts again.
        binding.fdplayerBroadcastVideoView.videoRenderer.setZOrderMediaOverlay(true)

        lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                // Playback resumes off the main thread, and the permission state is refreshed in
                // case the user changed it in settings while the activity was away.
                play()
            }
        }
        viewModel.phoneNetworkPermissionState.value = telephonyPermissionHelper.getPhonePermissionState()
    }

    override fun onStart() {
        super.onStart()
        // While started, this activity is published as the app's current video player owner;
        // onStop clears it.
        App.instance.videoPlayerOwner.tryEmit(this)
    }

    override fun onStop() {
        App.instance.videoPlayerOwner.tryEmit(null)
        super.onStop()
    }

    override fun triggerExtraView() {}

    /**
     * The base handler runs first, and the touch handler gets the event together with that result;
     * a null event skips the touch handler.
     */
    @SuppressLint("Recycle")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        var handled = super.onTouchEvent(event)
        if (event != null) {
            handled = touchHandler.onTouchEvent(event, handled)
        }
        return handled
    }

    override fun openSystemPermissionSettings() = navigateToApplicationDetailsSettings("permission_settings")

    override fun pause() {
        lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                fdLivePlayer?.pause()
            }
        }
    }

    override fun play() {
        lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                fdLivePlayer?.play()
            }
        }
    }

    override fun seek(position: Int) {
        // At most one seek is passed on per 5000 ms throttle window; the Int position is widened
        // to Long for the native call.
        throttle(lifecycleScope, Dispatchers.Default, seekThrottleFlag, 5000L) {
            fdLivePlayer?.seek(position.toLong())
        }
    }

    override fun seekToLive() {
        lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                fdLivePlayer?.live()
            }
        }
    }

    override fun start() {
        lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                // Sends the same native play call as play.
                fdLivePlayer?.play()
            }
        }
    }

    override fun stop() {
        // Pauses the FD player asynchronously and stops the broadcast player.
        pause()
        multiviewPlayer?.stop()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // Implementation of the base callback function
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Each new surface replaces the previous subscription, and every emission of player data
        // registers its position info and opens a stream on this surface.
        viewModel.timeSlicePlayerData.subscribe(
            cancellableManagerProvider.cancelPreviousAndCreate()
        ) {
            startStreaming(it)
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Cancels the data subscription first so no new stream is opened on a surface that is
        // going away.
        cancellableManagerProvider.cancelPreviousAndCreate()

        // Uses a scope not tied to the lifecycle, so the close still runs while the activity is
        // being destroyed.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Default) {
                fdLivePlayer?.streamClose()
            }
        }
    }

    // endregion
}
