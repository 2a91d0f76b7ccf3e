/*
 * Connects a lifecycle-bound inline video player to queued event videos, casting,
 * picture-in-picture and retry handling. Lifecycle callbacks register the cast listener and start
 * playback on create, pause on stop, resume on start and release on destroy. playVideo combines
 * the queued metadata, location, cast state and PiP flag, takes the first combined value, and then
 * either casts the first request or configures the player view. Player, error and cast listeners
 * feed state back through the InlinePlayerListener, and retryCount, latestPlayerState and
 * playerConfigured are shared between those callbacks and the playback path.
 */
package ca.talveno.mobile.android.players.regular

import android.app.Activity
import android.app.RemoteAction
import android.graphics.Color
import android.view.ViewGroup

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.common.cast.JasperCaster
import ca.zenvazo.jasper.common.pip.JasperPlayerPictureInPictureHandler
import ca.zenvazo.jasper.common.ui.JasperMobilePlayerView
import ca.zenvazo.jasper.player.JasperPlayerCastEventListener
import ca.zenvazo.jasper.player.JasperPlayerErrorListener
import ca.zenvazo.jasper.player.JasperPlayerEventListener
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContent
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.talveno.mobile.android.common.utility.InAppReviewPlayerEventListener
import ca.talveno.mobile.android.common.utility.VideoPlayerHelper
import ca.talveno.mobile.android.common.utility.isPlaying

import com.evtara.media.sdk.extensions.getOrNull
import com.evtara.media.sdk.helper.ui.runOnUiThread
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.components.InlinePlayerMetaData
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsInlinePlayerViewModel
import com.dralanor.trikot.streams.reactive.debounce
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

import org.reactivestreams.Publisher

/**
 * retryCount is incremented before this comparison, so only two delayed retries run and the third
 * failure goes to notifyError.
 */
private const val MAXIMUM_RETRY_COUNT = 3
/**
 * The retry delay grows linearly: 1 × 100 = 100 ms on the first retry and 2 × 100 = 200 ms on the
 * second.
 */
private const val RETRY_DELAY_MULTIPLIER = 100

/**
 * Acts as the player view's picture-in-picture handler and as a lifecycle observer of
 * viewLifecycleOwner, which it registers on itself in init.
 */
@Instrumented
class InlinePlayer(
    private val viewLifecycleOwner: LifecycleOwner,
    private val activity: Activity,
    private val analyticsContext: AnalyticsContext,
    private val inlinePlayerViewModel: LeagueEventDetailsInlinePlayerViewModel,
    private val locationPublisher: Publisher<UserLocationRequestResult>,
    private val isPipActive: Publisher<Boolean>,
    private val analyticsUseCase: AnalyticsUseCase,
    private val getJasperPlayerView: () -> JasperMobilePlayerView?,
    private val getFullscreenRequested: () -> Boolean,
    private val getInlinePlayerListener: () -> InlinePlayerListener?
) : JasperPlayerPictureInPictureHandler, DefaultLifecycleObserver {

    /**
     * Callbacks through which the host reacts to player events; every call site uses a safe call,
     * so a null listener silently drops them.
     */
    interface InlinePlayerListener {
        fun onError(message: String?)
        fun onPlaybackChanged(isPlaying: Boolean)
        fun onVideoAuthenticationRequired()
        fun onVideoLocationRequired(): Boolean
        fun onSetup()
        fun onPlayerCreated()
        fun onRequestFullscreen(fullscreen: Boolean)
        fun onPlayerItemChanged(content: JasperContent?)
        fun startPictureInPicture(): Boolean
        fun onPlayerReleased()
        fun onNavigateToSettings()
        fun onMultiplexTapped()
        fun onPlayerNotAuthenticatedWhileLoggedIn()
        fun onCastingChanged(isCasting: Boolean)
    }

    /**
     * These getters call their lambdas on each access, so a replaced view or listener is picked up
     * without rebuilding this object.
     */
    private val isFullscreenRequested get() = getFullscreenRequested()
    private val inlinePlayerListener get() = getInlinePlayerListener()
    private val jasperPlayerView get() = getJasperPlayerView()

    private val jasperCaster = JasperCaster.getInstance(context = activity)

    /**
     * Null until the first cast callback arrives, so that first callback only records the state
     * and triggers no play or pause.
     */
    var previousCastState: JasperCastState? = null
    private val castEventListener = object : JasperPlayerCastEventListener {
        override fun onCastConnectionStateChanged(castState: JasperCastState) {
            inlinePlayerListener?.onCastingChanged(castState == JasperCastState.CONNECTED)

            // Only an actual transition acts: DISCONNECTED restarts local playback and CONNECTED
            // pauses the local view; other states change nothing.
            previousCastState?.takeIf { it != castState }?.also {
                if (castState == JasperCastState.DISCONNECTED) {
                    playVideo()
                } else if (castState == JasperCastState.CONNECTED) {
                    jasperPlayerView?.pause()
                }
            }

            previousCastState = castState
        }
    }

    /**
     * Holds the content id last sent to the caster, so a repeated playVideo for the same stream
     * does not cast it again.
     */
    var previousVideoIdPlaying: String? = null

    private val errorListener = object : JasperPlayerErrorListener {
        // Returns true when the error is handled here, and false for every other error type.
        override fun handleError(error: JasperPlayerError) = when (error.type) {
            JasperPlayerErrorType.HTTP_UNAUTHORIZED -> {
                // Without auth params the listener is asked to authenticate and a delayed retry is
                // queued; with them, the error is reported as unauthenticated while logged in and
                // no retry runs.
                if (VideoPlayerHelper.getInstance().authParams == null) {
                    inlinePlayerListener?.onVideoAuthenticationRequired()
                    scheduleRetry()
                } else {
                    inlinePlayerListener?.onPlayerNotAuthenticatedWhileLoggedIn()
                }
                true
            }

            // Handled only when the listener exists and returns true from onVideoLocationRequired;
            // a null listener yields false.
            JasperPlayerErrorType.MANIFEST_GEOLOCATION_CONSTRAINTS,
            JasperPlayerErrorType.MANIFEST_BLACKOUT_CONSTRAINTS -> inlinePlayerListener?.onVideoLocationRequired() == true
            else -> false
        }
    }

    /**
     * Posts to the UI thread, so the counter and the retry or error path run there.
     */
    private fun scheduleRetry(errorMessage: String? = null) = runOnUiThread {
        retryCount++
        if (retryCount < MAXIMUM_RETRY_COUNT) {
            playVideo((retryCount * RETRY_DELAY_MULTIPLIER).milliseconds)
        } else {
            notifyError(errorMessage)
        }
    }

    /**
     * Reset to 0 whenever the player reports a playing state, so the retry budget applies to
     * consecutive failures only.
     */
    private var retryCount = 0

    private val inAppReviewEventListener = InAppReviewPlayerEventListener()
    private val playerEventListener = object : JasperPlayerEventListener {

        override fun handleNavigateBack() {
            releasePlayer()
            inlinePlayerViewModel.isDismissed.value = true
        }

        override fun handleNavigationToWifiOnlySetting() {
            inlinePlayerListener?.onNavigateToSettings()
        }

        // A BLACKOUT state also asks for location, but the listener's return value is ignored
        // here, unlike in the error listener.
        override fun onPlayerStateChanged(playerState: JasperPlayerState) {
            if (playerState == JasperPlayerState.BLACKOUT) {
                inlinePlayerListener?.onVideoLocationRequired()
            }
            super.onPlayerStateChanged(playerState)
            // Kept for canEnterPictureInPicture and for the snapshot taken in onStop.
            latestPlayerState = playerState
            if (playerState.isPlaying()) retryCount = 0

            inlinePlayerListener?.onPlaybackChanged(isPlaying = playerState.isPlaying())
        }

        override fun handleFullscreen() {
            // Requests the opposite of the host's current fullscreen flag, so repeated taps toggle
            // it.
            inlinePlayerListener?.onRequestFullscreen(fullscreen = !isFullscreenRequested)
        }

        override fun handleMultiplex() {
            inlinePlayerListener?.onMultiplexTapped()
        }

        override fun onContentChanged(content: JasperContent?) {
            super.onContentChanged(content)
            inlinePlayerListener?.onPlayerItemChanged(content)
        }
    }

    /**
     * Chooses between a full configure call and just swapping playback requests; it is cleared
     * again in releasePlayer.
     */
    private var playerConfigured = false
    /**
     * Set in onStop and read in onStart to decide whether playback should resume.
     */
    private var stoppedPlayerState: JasperPlayerState? = null
    private var latestPlayerState: JasperPlayerState? = null

    init {
        viewLifecycleOwner.lifecycle.addObserver(this)
    }

    fun canEnterPictureInPicture() = latestPlayerState in pipEligibleStates

    /**
     * The parent argument is not read. The listeners and PiP handler added here only take effect
     * if getJasperPlayerView later returns this same view.
     */
    fun createInlinePlayerView(parent: ViewGroup) = JasperMobilePlayerView(activity).apply {
        setBackgroundColor(Color.BLACK)
        setErrorListener(errorListener)
        addPlayerEventListener(playerEventListener)
        addPlayerEventListener(inAppReviewEventListener)
        setPictureInPictureHandler(this@InlinePlayer)
    }

    /**
     * Playback starts from here, and every later highlight-index emission calls playVideo again
     * through observeHighlightIndex.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        inlinePlayerListener?.onPlayerCreated()
        jasperCaster.addCastEventListener(castEventListener)
        playVideo()
        observeHighlightIndex()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        stoppedPlayerState?.also {
            // Resumes only when the player was playing at stop and the PiP publisher's current
            // value is exactly false; a null current value also blocks resuming.
            if (it.isPlaying() && isPipActive.getOrNull() == false) {
                jasperPlayerView?.play()
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    /**
     * The state is captured before pausing, so it reflects whether playback was running when the
     * screen stopped.
     */
    override fun onStop(owner: LifecycleOwner) {
        stoppedPlayerState = latestPlayerState
        jasperPlayerView?.pause()
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Teardown order: detach the cast listener, clear the PiP handler, then destroy the
        // player.
        jasperCaster.removeCastEventListener(castEventListener)
        jasperPlayerView?.setPictureInPictureHandler(null)
        releasePlayer()
        super.onDestroy(owner)
    }

    /**
     * A positive duration debounces the combined stream, so a retry waits about that long before
     * acting; first() makes each call act once.
     */
    fun playVideo(duration: Duration = 0.milliseconds) {
        inlinePlayerViewModel
            .queuedVideosMetadata
            .safeCombine(locationPublisher, jasperCaster.castConnectionState, isPipActive)
            .let { if (duration > 0.milliseconds) it.debounce(duration) else it }
            .first()
            .observe(viewLifecycleOwner) { (metadatas, locationResult, castState, isPipModeActive) ->
                if (metadatas.isEmpty()) return@observe

                val playerHelper = VideoPlayerHelper.getInstance()
                val playerRequests = metadatas.map {
                    playerHelper.createPlayerRequest(it, locationResult as? UserLocationRequestResult.Value)
                }

                // CONNECTING is treated like CONNECTED, so the stream goes to the caster instead
                // of the local view.
                if (castState == JasperCastState.CONNECTED || castState == JasperCastState.CONNECTING) {
                    castPlayerRequests(playerRequests, metadatas.first().isLive)
                } else {
                    configurePlayer(metadatas, playerRequests, isPipModeActive, playerHelper)
                }
            }
    }

    private fun castPlayerRequests(playerRequests: List<JasperPlaybackRequest>, isLive: Boolean) {
        // Only the first request is cast, and its isLive flag comes from the first metadata entry.
        val streamingRequest = playerRequests.firstOrNull() as JasperPlaybackRequest.Streaming?
        streamingRequest?.also {
            if (streamingRequest.contentId != previousVideoIdPlaying) {
                jasperCaster.cast(playbackRequest = streamingRequest, isLive = isLive)
                previousVideoIdPlaying = streamingRequest.contentId
            }
        }
    }

    private fun configurePlayer(
        metadatas: List<InlinePlayerMetaData>,
        playerRequests: List<JasperPlaybackRequest>,
        isPipModeActive: Boolean,
        playerHelper: VideoPlayerHelper
    ) {
        inlinePlayerListener?.onSetup()

        jasperPlayerView?.apply {
            // When the view is already configured, only the playback requests are replaced.
            if (playerConfigured) {
                setPlaybackRequests(playerRequests)
            } else {
                // A failure from configure is reported to analytics, and playerConfigured is still
                // set to true afterwards.
                runCatching {
                    val isLive = metadatas.firstOrNull()?.isLive ?: false

                    configure(
                        lifecycleOwner = viewLifecycleOwner,
                        backendConfiguration = playerHelper.createBackendConfiguration(),
                        brandConfigurationOverride = playerHelper.createBrandConfigurationOverride(
                            context = activity,
                            pictureInPictureEnabled = !isPipModeActive,
                            chromecastEnabled = true,
                            backArrowEnabled = false,
                            liveAdsEnabled = isLive
                        ),
                        completion = {
                            setPlaybackRequests(playerRequests)
                        }
                    )
                }.getOrElse { analyticsUseCase.onJasperInitializationError(analyticsContext, it) }

                playerConfigured = true
            }
        }
    }

    /**
     * Also runs on back navigation; listeners are detached and the view destroyed before state is
     * cleared.
     */
    fun releasePlayer() {
        jasperPlayerView?.apply {
            removeErrorListener()
            removePlayerEventListener(playerEventListener)
            destroy()
            removePlayerEventListener(inAppReviewEventListener)
        }

        // Clearing both states makes canEnterPictureInPicture false and stops onStart from
        // resuming playback.
        latestPlayerState = null
        stoppedPlayerState = null
        inlinePlayerListener?.onPlayerReleased()
        // The next playVideo will run a full configure again.
        playerConfigured = false
    }

    override fun setPictureInPictureActions(remoteActions: List<RemoteAction>) {
        PictureInPictureHelper.setPictureInPictureActions(activity, remoteActions)
    }

    override fun setPictureInPictureEnabled(enabled: Boolean) {
        PictureInPictureHelper.setPictureInPictureEnabled(enabled)
    }

    /**
     * Leaves fullscreen before asking the host to enter PiP; returns false when no listener is
     * set.
     */
    override fun startPictureInPicture(): Boolean {
        inlinePlayerListener?.onRequestFullscreen(fullscreen = false)
        return inlinePlayerListener?.startPictureInPicture() ?: false
    }

    private fun observeHighlightIndex() {
        // Each new highlight selection rebuilds the playback request from the latest queued
        // metadata.
        inlinePlayerViewModel.mostRecentlySelectedHighlightIndex.observe(viewLifecycleOwner) { playVideo() }
    }

    private fun notifyError(errorMessage: String?) {
        inlinePlayerListener?.onError(errorMessage)
    }

    companion object {
        /**
         * States in which picture-in-picture may be entered, covering loading, buffering, paused
         * and playing, with or without ads.
         */
        private val pipEligibleStates = setOf(
            JasperPlayerState.LOADING_PLAYBACK_REQUEST,
            JasperPlayerState.BUFFERING,
            JasperPlayerState.PAUSED,
            JasperPlayerState.PAUSED_AD,
            JasperPlayerState.PLAYING,
            JasperPlayerState.PLAYING_AD
        )
    }
}
