/*
 * Hosts an inline video player in a swipe-dismissable frame and moves it between inline,
 * fullscreen and picture-in-picture presentation. setupPlayer must run first: it fills the
 * lateinit collaborators, wires the visibility and location-request streams, and builds the
 * InlinePlayer, which reports back through inlinePlayerListener. Once the player reports creation,
 * addPlayerView attaches its view. From then on the app-wide fullscreen video id decides whether
 * that view is released, when the same video plays fullscreen elsewhere, or re-added and played
 * again. Fullscreen requests update the shared state, lock orientation on phones, change the
 * window and insets, and then notify listener.
 */
package ca.talveno.mobile.android.details

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import ca.zenvazo.jasper.common.ui.JasperMobilePlayerView
import ca.zenvazo.jasper.player.models.JasperContent
import ca.talveno.mobile.android.chromecast.isCastConnected
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.FullscreenPlayerVideoId
import ca.talveno.mobile.android.common.activity.BaseActivity
import ca.talveno.mobile.android.common.utility.AppSettings
import ca.talveno.mobile.android.common.utils.clearFullscreenWindowSettings
import ca.talveno.mobile.android.common.utils.configureImmersiveFullscreenWindowSettings
import ca.talveno.mobile.android.common.utils.reportNonFatal
import ca.talveno.mobile.android.common.view.SwipeDismissFrameLayout
import ca.talveno.mobile.android.location.AndroidLocationService
import ca.talveno.mobile.android.main.activity.MainActivity
import ca.talveno.mobile.android.main.activity.PipFragmentSupport
import ca.talveno.mobile.android.players.regular.InlinePlayer
import ca.talveno.mobile.android.settings.MobileNetworksConfirmationDialogActivity
import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.usecase.viewdata.VideoViewData.Companion.toVideoViewData
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayViewModelController
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsInlinePlayerViewModel
import com.evtara.media.utils.TransitionUtils
import com.dralanor.coffeeshop.util.screen.DimenUtils
import com.dralanor.trikot.kword.KWord
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.startWith
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asPublisher
import kotlinx.coroutines.reactive.asFlow
import java.util.Optional
import kotlin.jvm.JvmOverloads
import kotlin.jvm.optionals.getOrNull

class InlinePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SwipeDismissFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Callbacks forwarded by inlinePlayerListener; onError always receives a non-null message,
     * falling back to the generic translated video error.
     */
    interface PlayerListener {
        fun onSetup()
        fun onError(message: String)
        fun onFullScreen(fullScreen: Boolean)
        fun onMultiplexTapped()
    }

    private lateinit var analyticsContext: AnalyticsContext
    private lateinit var locationService: AndroidLocationService
    private lateinit var locationPermissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var autoPlayController: AutoPlayViewModelController<*, *>
    private lateinit var inlinePlayerViewModel: LeagueEventDetailsInlinePlayerViewModel
    /**
     * Assigned only in setupPlayer; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var inlinePlayer: InlinePlayer
        private set

    /**
     * InlinePlayer reads this through a property reference, so it always sees the latest value;
     * assigning it directly skips the view, swipe and view-model updates made by
     * setFullScreenState.
     */
    var fullscreenRequested = false

    private var swipeDismissCallback: SwipeDismissFrameLayout.Callback? = null
    private var inlinePlayerView: JasperMobilePlayerView? = null
    /**
     * Set by onPlayerCreated; until then the fullscreen-id observer ignores emissions, so no view
     * is attached before the player exists.
     */
    private var playerCreated = false
    /**
     * Keeps the hidden subscription to one registration, even though addPlayerView runs again each
     * time the view is reattached.
     */
    private var hiddenObserved = false
    var listener: PlayerListener? = null

    /**
     * MATCH_PARENT in fullscreen or PiP; otherwise a third of the screen height in landscape (1080
     * px tall gives 360) or a 16:9 height from the width in portrait (1080 px wide gives 607.5,
     * truncated to 607).
     */
    val inlinePlayerHeight: Int
        get() = if (fullscreenRequested || activity.isInPictureInPictureMode) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (DimenUtils.getScreenHeight(activity) / 3.0).toInt()
        } else {
            (DimenUtils.getScreenWidth(activity) * 9.0 / 16.0).toInt()
        }

    private lateinit var lifecycleOwner: LifecycleOwner
    /**
     * Behavior subject starting at NotAvailable, handed to InlinePlayer as its location stream.
     */
    private val locationResult = Publishers.behaviorSubject<UserLocationRequestResult>(UserLocationRequestResult.NotAvailable)
    /**
     * Starts false and is raised by onVideoLocationRequired; the collector in setupPlayer reacts
     * only to true values.
     */
    private val videoLocationRequired = Publishers.behaviorSubject(false)

    /**
     * Re-applies the current fullscreen state so orientation and window settings are reasserted
     * after a configuration change.
     */
    fun onConfigurationChanged() {
        requestFullScreen(fullscreenRequested)
    }

    fun setupPlayer(
        lifecycleOwner: LifecycleOwner,
        parent: View,
        analyticsContext: AnalyticsContext,
        androidLocationService: AndroidLocationService,
        userLocationPermissionRequestLauncher: ActivityResultLauncher<Array<String>>,
        autoPlayViewModelController: AutoPlayViewModelController<*, *>,
        inlinePlayerViewModel: LeagueEventDetailsInlinePlayerViewModel
    ) {
        // These fields must be set before the observers and InlinePlayer below are created, since
        // their callbacks read them.
        this.lifecycleOwner = lifecycleOwner
        this.analyticsContext = analyticsContext
        this.locationService = androidLocationService
        this.locationPermissionLauncher = userLocationPermissionRequestLauncher
        this.autoPlayController = autoPlayViewModelController
        this.inlinePlayerViewModel = inlinePlayerViewModel

        // Sync the initial casting state, then handle every location request coming from the player
        lifecycleOwner.lifecycleScope.launch {
            // Runs once before collect, because collect suspends for the rest of the lifecycle
            // scope.
            inlinePlayerViewModel.isCasting.setValue(context.isCastConnected())
            videoLocationRequired.filter { it }.asFlow().collect {
                // With foreground permission already granted, the autoplay controller is told
                // directly; otherwise the system permission prompt is launched.
                if (androidLocationService.isForegroundUserLocationPermissionGranted()) {
                    autoPlayViewModelController.onUserLocationPermissionRequested.setValue(true)
                } else {
                    userLocationPermissionRequestLauncher.launch(AndroidLocationService.locationPermissions)
                }
            }
        }

        // Hide the container while the player is hidden or its current video is shown fullscreen elsewhere
        inlinePlayerViewModel.hidden.safeCombine(
            App.instance.fullscreenPlayerVideoId.asPublisher(),
            inlinePlayerViewModel.currentVideoMetaData.map { Optional.of(it) }.startWith(Optional.empty()),
        ).observe(lifecycleOwner) {
            val playerGone = it.first
            val currentVideoId = it.third.getOrNull()?.videoId
            val fullscreenVideoId = (it.second as? FullscreenPlayerVideoId.VideoId)?.videoId
            // The ids are compared as strings: a current id 42 and a fullscreen id "42" hide the
            // container.
            parent.visibility =
                if (playerGone || (currentVideoId != null && currentVideoId.toString() == fullscreenVideoId)) View.GONE else View.VISIBLE
        }

        // Property references let InlinePlayer read the current view, fullscreen flag and listener
        // at call time rather than their values at construction.
        this.inlinePlayer = InlinePlayer(
            lifecycleOwner,
            activity,
            analyticsContext,
            inlinePlayerViewModel,
            locationResult,
            activity.app.fullscreenPlayerVideoId.map { it is FullscreenPlayerVideoId.VideoId }.asPublisher(),
            App.instance.serviceLocator.analyticsUseCase,
            this::inlinePlayerView,
            this::fullscreenRequested,
            this::inlinePlayerListener
        )

        // Subscribed after inlinePlayer exists, because its observer calls addPlayerView and
        // playVideo.
        this.fullscreenPlayerVideoId(lifecycleOwner)

    }

    fun requestFullScreen(isRequestedFullscreen: Boolean) {
        // Entering fullscreen is refused during picture-in-picture, while leaving it is still
        // allowed.
        if (isRequestedFullscreen && activity.isInPictureInPictureMode) {
            return
        }
        setFullScreenState(isRequestedFullscreen)
        // Phones get their orientation locked to landscape or portrait; tablets keep theirs.
        if (!isTabletDevice()) {
            activity.requestedOrientation = if (isRequestedFullscreen) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Posted to run later, and it reads fullscreenRequested when it runs, so if several
        // requests are posted the latest state is applied each time.
        post { applyFullscreenWindow(fullscreenRequested) }
    }

    /**
     * Picture-in-picture variant: updates state and notifies the listener directly, with no
     * orientation or window changes.
     */
    fun requestFullScreenForPip(isRequestedFullscreen: Boolean) {
        setFullScreenState(isRequestedFullscreen)
        listener?.onFullScreen(isRequestedFullscreen)
    }

    /**
     * A second call does nothing, since both fields are null after the first.
     */
    internal fun releasePlayerView() {
        inlinePlayerView?.let {
            removeView(it)
            inlinePlayerView = null
        }
        swipeDismissCallback?.let {
            removeCallback(it)
            swipeDismissCallback = null
        }
    }

    internal fun addPlayerView() {
        // Builds a new player view on every call and registers a new swipe callback, replacing the
        // references stored in the fields.
        val playerView = this.inlinePlayer.createInlinePlayerView(this)
        if (!hiddenObserved) {
            hiddenObserved = true
            // The frame's own visibility follows the video player's hidden stream.
            inlinePlayerViewModel.videoPlayer.hidden.observe(lifecycleOwner) { playerGone ->
                visibility = if (!playerGone) View.VISIBLE else View.GONE
            }
        }
        swipeDismissCallback = object : SwipeDismissFrameLayout.Callback {
            // A completed swipe releases the player and marks the view model dismissed.
            override fun onDismissed(layout: SwipeDismissFrameLayout) {
                inlinePlayer.releasePlayer()
                inlinePlayerViewModel.isDismissed.value = true
            }
        }.also {
            addCallback(it)
        }
        addView(playerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        inlinePlayerView = playerView
    }

    /**
     * Locks on this view instance; shows or clears the immersive window, then notifies the
     * listener with the same flag.
     */
    @Synchronized
    private fun applyFullscreenWindow(shouldShowFullscreen: Boolean) {
        if (shouldShowFullscreen) {
            val activityContext: Activity = activity
            activity.configureImmersiveFullscreenWindowSettings()
            activityContext.window.statusBarColor = Color.TRANSPARENT
            activityContext.window.navigationBarColor = Color.TRANSPARENT
            // mainActivity is null when the host is another BaseActivity, in which case only the
            // window settings change.
            mainActivity?.apply {
                setBottomNavigationVisible(false)
                setBettingButtonForceHidden(true)
                updateInsets()
            }
        } else {
            activity.clearFullscreenWindowSettings()
            mainActivity?.apply {
                setBottomNavigationVisible(true)
                setBettingButtonForceHidden(false)
                updateInsets()
            }
        }
        this.listener?.onFullScreen(shouldShowFullscreen)
    }

    /**
     * Keeps the player view, swipe ability, field and view model in agreement; swiping is disabled
     * while fullscreen.
     */
    private fun setFullScreenState(isRequestedFullscreen: Boolean) {
        inlinePlayerView?.setIsFullscreen(isRequestedFullscreen)
        setSwipeable(!isRequestedFullscreen)
        this.fullscreenRequested = isRequestedFullscreen
        inlinePlayerViewModel.isFullscreen.value = fullscreenRequested
    }

    private fun isTabletDevice(): Boolean = AppSettings.isTablet(context)

    // Releases the inline view while the same video plays fullscreen, and restores it afterwards
    private fun fullscreenPlayerVideoId(lifecycleOwner: LifecycleOwner) {
        App.instance.fullscreenPlayerVideoId.asPublisher().safeCombine(
            inlinePlayerViewModel.currentVideoMetaData,
        ).observe(lifecycleOwner) { (fullscreenVideoId, data) ->
            if (!playerCreated) return@observe
            // A match releases the inline view and flags picture-in-picture in the view model; any
            // other id clears that flag and, only if no view is attached, re-adds it and resumes
            // playback.
            if ((fullscreenVideoId as? FullscreenPlayerVideoId.VideoId)?.videoId == data.videoId.toString()) {
                releasePlayerView()
                inlinePlayerViewModel.setPictureInPicture(true)
            } else {
                inlinePlayerViewModel.setPictureInPicture(false)
                if (inlinePlayerView == null) {
                    addPlayerView()
                    this.inlinePlayer.playVideo()
                }
            }
        }
    }

    /**
     * Throws ClassCastException if the view is inflated in a context that is not a BaseActivity.
     */
    private val activity: BaseActivity
        get() = context as BaseActivity

    private val mainActivity: MainActivity?
        get() = context as? MainActivity

    private val pipFragmentSupport: PipFragmentSupport?
        get() = context as? PipFragmentSupport

    /**
     * Adapts InlinePlayer callbacks to this view's state and to the outer PlayerListener.
     */
    private val inlinePlayerListener = object : InlinePlayer.InlinePlayerListener {

        override fun onSetup() {
            this@InlinePlayerView.listener?.onSetup()
        }

        override fun onError(message: String?) {
            this@InlinePlayerView.listener?.onError(message ?: KWord.get(KWordTranslation.GENERIC_ERROR_MESSAGE_VIDEO_CHECK_INTERNET_CONNECTION))
        }

        override fun onVideoAuthenticationRequired() {
            this@InlinePlayerView.listener?.onError(KWord.get(KWordTranslation.GENERIC_ERROR_MESSAGE_VIDEO_CHECK_INTERNET_CONNECTION))
        }

        // Only raises videoLocationRequired, which the collector in setupPlayer turns into a
        // permission check or request, then returns false.
        override fun onVideoLocationRequired(): Boolean {
            this@InlinePlayerView.videoLocationRequired.value = true
            return false
        }

        override fun onPlayerCreated() {
            playerCreated = true
            addPlayerView()
        }

        override fun onPlaybackChanged(isPlaying: Boolean) {
            // While playing, this view is published as the app-wide player owner; when playback
            // stops, null is emitted instead.
            val videoPlayerOwner = if (isPlaying) this@InlinePlayerView else null
            App.instance.videoPlayerOwner.tryEmit(videoPlayerOwner)
        }

        override fun onCastingChanged(isCasting: Boolean) {
            inlinePlayerViewModel.isCasting.setValue(isCasting)
        }

        override fun onPlayerItemChanged(content: JasperContent?) {
            inlinePlayerViewModel.onPlayerItemChanged(content?.toVideoViewData())
        }

        override fun onNavigateToSettings() {
            this@InlinePlayerView.activity.startActivity(MobileNetworksConfirmationDialogActivity.intent(this@InlinePlayerView.activity))
            // Replaces the default activity transition so the settings dialog opens without
            // animation.
            TransitionUtils.overrideTransition(this@InlinePlayerView.activity, 0, 0, 0)
        }

        override fun onMultiplexTapped() {
            listener?.onMultiplexTapped()
        }

        override fun onPlayerNotAuthenticatedWhileLoggedIn() {
            LeagueEventDetailsFragment.PlayerNotLoggedInException("Player returned not authenticated and we have a token").reportNonFatal()
        }

        override fun onRequestFullscreen(isRequestedFullscreen: Boolean) {
            this@InlinePlayerView.requestFullScreen(isRequestedFullscreen)
        }

        // Returns false when the host activity does not implement PipFragmentSupport.
        override fun startPictureInPicture(): Boolean = this@InlinePlayerView.pipFragmentSupport?.startPictureInPicture() ?: false

        override fun onPlayerReleased() {
            // Detaches the view and swipe callback; a later non-matching fullscreen-id emission
            // re-adds the view through fullscreenPlayerVideoId.
            releasePlayerView()
        }
    }
}
