/*
 * Wraps a Jasper player view, inflated from a view binding, so an activity can show one video in
 * fullscreen, and ties the player to the host lifecycle. setPlayerRequest stores the request and
 * subscribes to the location and analytics publishers; once they emit, startPlayback turns the
 * request into a streaming request through VideoPlayerHelper. The first playback configures the
 * player, and later ones only swap the streaming request. Lifecycle callbacks attach listeners on
 * create, pause on stop, resume on start and tear everything down on destroy. Player, cast, error
 * and picture-in-picture events are handed on to an optional FullscreenPlayerListener or to
 * PictureInPictureHelper.
 */
package ca.talveno.mobile.android.players.regular

import android.app.Activity
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import ca.zenvazo.jasper.analytics.JasperHostApplicationAnalyticsInformation
import ca.zenvazo.jasper.analytics.JasperShelfTrackData
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.common.cast.JasperCaster
import ca.zenvazo.jasper.common.pip.JasperPlayerPictureInPictureHandler
import ca.zenvazo.jasper.player.JasperPlayerCastEventListener
import ca.zenvazo.jasper.player.JasperPlayerEventListener
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.talveno.mobile.android.common.utility.InAppReviewPlayerEventListener
import ca.talveno.mobile.android.common.utility.isPlaying
import ca.talveno.mobile.android.common.utility.setPlaybackRequest
import ca.talveno.mobile.android.common.utility.VideoPlayerHelper

import com.evtara.media.sdk.extensions.observeFirst
import com.evtara.media.sdk.extensions.toNullableString
import com.evtara.media.sdk.helper.analytics.AnalyticsContextFormatter
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.evtara.media.sports.jasper.databinding.ActivityJasperPlayerBinding
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class FullscreenPlayer(
    private val lifecycleOwner: LifecycleOwner,
    private val activity: Activity,
    private val analyticsContext: Publisher<AnalyticsContext>,
    private val locationPublisher: Publisher<UserLocationRequestResult>,
    private val requiresLocationPublisher: Publisher<Boolean>,
    private val analyticsUseCase: AnalyticsUseCase,
    private val askForLocation: () -> Unit,
) : JasperPlayerPictureInPictureHandler, DefaultLifecycleObserver {
    private var listener: FullscreenPlayerListener? = null
    /**
     * True once startPlayback has called configure, so later requests reuse the configured player;
     * releasePlayer sets it back to false.
     */
    private var playerConfigured = false
    private var playerRequest: FullscreenPlayerRequest? = null
    /**
     * Snapshot of playerState taken in onStop and read in onStart to decide whether to resume.
     */
    private var savedPlayerState: JasperPlayerState? = null
    /**
     * Non-null only while a picture-in-picture receiver is registered, so it can be unregistered
     * exactly once, on leaving that mode or in onDestroy.
     */
    private var pipReceiver: BroadcastReceiver? = null
    private val analyticsContextFormatter = AnalyticsContextFormatter()
    /**
     * Inflated on first access using the activity's LayoutInflater; attachListeners in onCreate is
     * normally that first access.
     */
    val binding: ActivityJasperPlayerBinding by lazy { inflateBinding(this) }

    fun setFullscreenPlayerListener(listener: FullscreenPlayerListener?) {
        this.listener = listener
    }

    fun getFullscreenPlayerListener() = listener

    fun getPlayerRequest() = playerRequest

    private fun inflateBinding(player: FullscreenPlayer) =
        ActivityJasperPlayerBinding.inflate(LayoutInflater.from(player.activity))

    /**
     * Counterpart of attachListeners: it detaches the handler and listeners and destroys the
     * player. Resetting playerConfigured makes a later startPlayback run configure again instead
     * of only swapping the request.
     */
    private fun releasePlayer() {
        binding.jasperPlayer.apply {
            setPictureInPictureHandler(null)
            removePlayerEventListener(playerEventListener)
            removeErrorListener()
            destroy()
            removePlayerEventListener(inAppReviewListener)
        }
        playerConfigured = false
    }

    /**
     * Called from onCreate; it registers this object as the picture-in-picture handler, which is
     * what routes the player's calls to the overrides below.
     */
    private fun attachListeners() {
        binding.jasperPlayer.apply {
            addPlayerEventListener(playerEventListener)
            addPlayerEventListener(inAppReviewListener)
            setErrorListener(errorListener)
            setPictureInPictureHandler(this@FullscreenPlayer)
        }
    }

    /**
     * These three checks report false when no listener is set; the error listener calls them
     * through function references.
     */
    private fun checkAuthenticationRequired() =
        listener?.onVideoAuthenticationRequired() ?: false

    private fun checkAuthorizationRequired() =
        listener?.onVideoAuthorizationRequired() ?: false

    private fun checkLocationRequired() =
        listener?.onVideoLocationRequired() ?: false

    private fun notifyNotAuthenticated() {
        listener?.onPlayerNotAuthenticatedWhileLoggedIn()
    }

    /**
     * GONE removes the spinner container from layout entirely rather than only hiding it.
     */
    private fun FullscreenPlayer.setProgressVisible(visible: Boolean) {
        binding.progressBarContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * startPlayback receives the pair produced by combining the location publisher with the
     * analytics context, destructured into location and context.
     */
    private fun observeAnalytics(
        owner: LifecycleOwner,
        videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData?,
        videoAnalyticsData: VideoPlayerPageNavigationData.VideoAnalyticsData?
    ) {
        // If the publisher reports that location is needed, the askForLocation callback passed to
        // the constructor is invoked.
        requiresLocationPublisher.observeFirst(owner, this::onLocationPermissionChanged)
        locationPublisher
            .safeCombine(analyticsContext)
            .observeFirst(owner) { (location, analyticsContext) ->
                startPlayback(
                    videoAnalyticsData,
                    videoWidgetAnalyticsData,
                    location,
                    analyticsContext
                )
            }
    }

    private fun onLocationPermissionChanged(requiresLocation: Boolean) {
        if (requiresLocation) {
            askForLocation()
        }
    }

    /**
     * The request is stored before subscribing because startPlayback reads it through
     * getPlayerRequest and does nothing while it is null. Each call adds a fresh pair of
     * subscriptions on lifecycleOwner.
     */
    fun setPlayerRequest(
        playerRequest: FullscreenPlayerRequest,
        videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData? = null,
        videoAnalyticsData: VideoPlayerPageNavigationData.VideoAnalyticsData? = null
    ) {
        this.playerRequest = playerRequest
        observeAnalytics(lifecycleOwner, videoWidgetAnalyticsData, videoAnalyticsData)
    }

    private fun FullscreenPlayer.startPlayback(
        videoAnalyticsData: VideoPlayerPageNavigationData.VideoAnalyticsData?,
        videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData?,
        location: UserLocationRequestResult,
        analyticsContext: AnalyticsContext,
    ) {
        val playerRequest = getPlayerRequest() ?: return
        val videoPlayerHelper = VideoPlayerHelper.getInstance()
        // Only a UserLocationRequestResult.Value is passed on; any other location result becomes
        // null in the streaming request.
        val streamingRequest = videoPlayerHelper.createPlayerRequest(
            playerRequest,
            (location as? UserLocationRequestResult.Value)
        )

        binding.jasperPlayer.apply {
            // Already configured: only the streaming request and ad category are replaced.
            // Otherwise the full configure call below runs.
            if (this@FullscreenPlayer.playerConfigured) {
                setPlaybackRequest(streamingRequest, playerRequest.imaParams?.adCategory)
            } else {
                try {
                    // Configures with autoplay on, the fullscreen toggle off and the back arrow
                    // on; live ads follow the request's isLive. Shelf analytics come from the
                    // optional navigation data, and screenName is only built when the analytics
                    // context has a parent context. The trailing block sets the streaming request
                    // and marks the player fullscreen.
                    configure(
                        lifecycleOwner = lifecycleOwner,
                        backendConfiguration = videoPlayerHelper.createBackendConfiguration(),
                        brandConfigurationOverride = videoPlayerHelper.createBrandConfigurationOverride(
                            context = activity,
                            autoPlayEnabled = true,
                            adCategories = playerRequest.imaParams?.adCategory,
                            fullscreenEnabled = false,
                            backArrowEnabled = true,
                            liveAdsEnabled = playerRequest.isLive
                        ),
                        analyticsInformation = JasperHostApplicationAnalyticsInformation(
                            shelfTrackData = JasperShelfTrackData(
                                mediaId = videoAnalyticsData?.mediaId.toNullableString(),
                                collectionTitle = videoWidgetAnalyticsData?.videoCollectionTitle,
                                fullCollectionId = videoWidgetAnalyticsData?.fullCollectionId,
                                screenName = analyticsContext.parentContext?.let { parentContext ->
                                    analyticsContextFormatter.buildScreenName2(
                                        parentContext
                                    )
                                },
                                widgetPosition = videoWidgetAnalyticsData?.widgetPosition.toNullableString(),
                                videoPosition = videoAnalyticsData?.videoPosition.toNullableString()
                            )
                        )
                    ) {
                        setPlaybackRequest(streamingRequest)
                        setIsFullscreen(true)
                    }
                } catch (exception: Throwable) {
                    // Any Throwable from configure is reported through the analytics use case
                    // rather than rethrown.
                    analyticsUseCase.onJasperInitializationError(
                        analyticsContext,
                        exception
                    )
                }
                // This runs after the try/catch, so the next startPlayback takes the
                // setPlaybackRequest branch whether or not configure threw.
                playerConfigured = true
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        caster.addCastEventListener(castEventListener)
        attachListeners()
    }

    /**
     * The picture-in-picture receiver is unregistered first, in case the activity is destroyed
     * while in that mode. Then the cast listener is removed and the player released.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        pipReceiver?.let {
            activity.unregisterReceiver(it)
            pipReceiver = null
        }
        caster.removeCastEventListener(castEventListener)
        releasePlayer()
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    /**
     * Entering picture-in-picture registers a receiver for two actions: media-control intents are
     * forwarded to the player, and the other action finishes the activity. Leaving the mode
     * unregisters it.
     */
    fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration?
    ) {
        binding.jasperPlayer.setPictureInPictureActive(isInPictureInPictureMode)
        if (isInPictureInPictureMode) {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent?) {
                    when (intent?.action) {
                        "ca.zenvazo.jasperdemo.JasperPiPMediaControl" -> {
                            binding.jasperPlayer.onPictureInPictureMediaAction(intent)
                        }

                        "destroyPictureInPictureActivity" -> {
                            activity.finish()
                        }
                    }
                }
            }
            val filter = IntentFilter().apply {
                addAction("ca.zenvazo.jasperdemo.JasperPiPMediaControl")
                addAction("destroyPictureInPictureActivity")
            }
            // The receiver is kept in pipReceiver so the exit branch or onDestroy can unregister
            // it.
            PictureInPictureHelper.registerPipBroadcastReceiver(activity, receiver, filter)
            pipReceiver = receiver
        } else {
            pipReceiver?.let {
                activity.unregisterReceiver(it)
                pipReceiver = null
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    /**
     * On the first start savedPlayerState is null, so nothing plays here; afterwards play resumes
     * only if the state saved at the last onStop was a playing one.
     */
    override fun onStart(owner: LifecycleOwner) {
        if (savedPlayerState?.isPlaying() == true) {
            binding.jasperPlayer.play()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // The state is captured before pause so it records what the user left, not the paused
        // state that follows.
        savedPlayerState = playerState
        binding.jasperPlayer.pause()
    }

    fun onUserLeaveHint() {
        // The player decides whether picture-in-picture can start; if it can, it calls back into
        // startPictureInPicture below.
        binding.jasperPlayer.startPictureInPictureIfAvailable()
    }

    fun setLoading(loading: Boolean) {
        // Posting to the container's queue defers the visibility change to that view's message
        // queue, so player callbacks can call setLoading without touching the view directly.
        binding.progressBarContainer.post {
            setProgressVisible(loading)
        }
    }

    override fun setPictureInPictureActions(remoteActions: List<RemoteAction>) {
        PictureInPictureHelper.setPictureInPictureActions(activity, remoteActions)
    }

    override fun setPictureInPictureEnabled(enabled: Boolean) {
        PictureInPictureHelper.setPictureInPictureEnabled(enabled)
    }

    override fun startPictureInPicture(): Boolean {
        // The video's on-screen rectangle is handed to the helper as the source rectangle for
        // entering picture-in-picture.
        val sourceRect = binding.jasperPlayer.getVideoRect()
        return PictureInPictureHelper.startPictureInPicture(activity, sourceRect)
    }

    private val caster = JasperCaster.getInstance(activity)
    /**
     * Starts as NOT_SET and is updated only by playerEventListener; onStop copies it into
     * savedPlayerState.
     */
    private var playerState: JasperPlayerState = JasperPlayerState.NOT_SET

    private val castEventListener = object : JasperPlayerCastEventListener {
        override fun onCastConnectionStateChanged(state: JasperCastState) {
            // Once a cast session connects, the activity is finished.
            if (state == JasperCastState.CONNECTED) {
                activity.finish()
            }
        }
    }

    private val inAppReviewListener = InAppReviewPlayerEventListener()

    private val playerEventListener = object : JasperPlayerEventListener {
        override fun onPlayerStateChanged(state: JasperPlayerState) {
            // A BLACKOUT state notifies the listener that location is required; the Boolean it
            // returns is not used here.
            if (state == JasperPlayerState.BLACKOUT) {
                listener?.onVideoLocationRequired()
            }
            super.onPlayerStateChanged(state)
            // Recorded after the base handler runs, so onStop always snapshots the latest reported
            // state.
            playerState = state

            // The first playing state hides the spinner and tells the listener that playback
            // began.
            if (state.isPlaying()) {
                setLoading(false)
                listener?.onPlaybackStarted()
            }
        }

        override fun handleNavigateBack() {
            listener?.navigateBack()
        }

        override fun handleMultiplex() {
            listener?.onMultiplexTapped()
        }

        override fun handleNavigationToWifiOnlySetting() {
            listener?.onNavigateToWifiOnlySetting()
        }
    }

    /**
     * The base error listener gets the three check functions, the "FullscreenPlayer" tag and the
     * callback for a user who is logged in but not authenticated.
     */
    private val errorListener = object : SportsPlayerErrorListener(
        this::checkAuthenticationRequired,
        this::checkAuthorizationRequired,
        this::checkLocationRequired,
        "FullscreenPlayer",
        this::notifyNotAuthenticated
    ) {
        override fun handleError(error: JasperPlayerError): Boolean {
            // The spinner is hidden before the base class decides whether the error is handled, so
            // a failed load never leaves it showing.
            setLoading(false)
            return super.handleError(error)
        }
    }

    // Registered after all listeners exist, since the lifecycle may dispatch onCreate right away.
    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    companion object

    /**
     * Implemented by the host screen. The three Boolean queries back the error listener's checks,
     * and the remaining methods receive player and navigation events forwarded from
     * playerEventListener and the private helpers.
     */
    interface FullscreenPlayerListener {
        fun onVideoAuthenticationRequired(): Boolean
        fun onVideoAuthorizationRequired(): Boolean
        fun onVideoLocationRequired(): Boolean
        fun onError(message: String?)
        fun onPlaybackStarted()
        fun onControllerHidden()
        fun onMultiplexTapped()
        fun navigateBack()
        fun onNavigateToWifiOnlySetting()
        fun onPlayerNotAuthenticatedWhileLoggedIn()
    }
}
