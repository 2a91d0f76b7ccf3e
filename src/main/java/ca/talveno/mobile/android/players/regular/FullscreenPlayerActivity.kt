/*
 * Hosts a fullscreen video player screen: it decodes a JSON playback request from the launching
 * intent and hands it to a lazily built FullscreenPlayer, then reacts to the player's callbacks
 * for errors, sign-in, plan access, location and Wi-Fi settings. Several of those callbacks send
 * the user to another screen and set retryOnResumeState to ERROR_RETRY, so the next onResume
 * reloads the request from the intent once and then moves to ERROR_NO_RETRY. onStart publishes the
 * current video id and this activity as the app-wide player owner, and onStop clears both. A
 * collector started in onCreate finishes the activity when a different owner appears.
 * Picture-in-picture state drives the requested orientation on phones, and picture-in-picture can
 * start automatically once per launch.
 */
package ca.talveno.mobile.android.players.regular

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.FullscreenPlayerVideoId
import ca.talveno.mobile.android.common.activity.BaseViewModelActivity
import ca.talveno.mobile.android.common.utility.AppSettings
import ca.talveno.mobile.android.common.utility.DialogUtils
import ca.talveno.mobile.android.common.utility.LaunchVideoSource
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utility.VideoPlayerHelper
import ca.talveno.mobile.android.common.utils.configureImmersiveFullscreenWindowSettings
import ca.talveno.mobile.android.common.utils.configureImmersiveVisibilityListener
import ca.talveno.mobile.android.common.utils.extraSerializedData
import ca.talveno.mobile.android.common.utils.getJsonExtra
import ca.talveno.mobile.android.common.utils.isRunning
import ca.talveno.mobile.android.common.utils.navigateToApplicationDetailsSettings
import ca.talveno.mobile.android.common.utils.reportNonFatal
import ca.talveno.mobile.android.location.AndroidLocationService
import ca.talveno.mobile.android.settings.MobileNetworksConfirmationDialogActivity
import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.datasource.UserLocationDataSource
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationData
import com.evtara.media.sdk.viewmodel.player.videoplayer.VideoPlayerNavigationData
import com.evtara.media.sdk.viewmodel.player.videoplayer.VideoPlayerNavigationDelegate
import com.evtara.media.sdk.viewmodel.player.videoplayer.VideoPlayerViewModel
import com.evtara.media.sdk.viewmodel.player.videoplayer.VideoPlayerViewModelController
import com.evtara.media.um.model.isBduUser
import com.evtara.media.um.model.isDtcUser
import com.evtara.media.utils.TransitionUtils
import com.dralanor.trikot.kword.KWord
import com.dralanor.trikot.streams.reactive.Publishers
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope

@Instrumented
open class FullscreenPlayerActivity :
    BaseViewModelActivity<VideoPlayerNavigationDelegate, VideoPlayerViewModel>(),
    VideoPlayerNavigationDelegate {
    /**
     * Set by the player listener and kept across recreation through instance state; while false,
     * onCreate shows the loading indicator.
     */
    private var playbackStarted = false
    /**
     * Makes the automatic picture-in-picture start in onStart happen at most once, including after
     * recreation, because it is saved and restored with the instance state.
     */
    private var hasLaunchedInPip = false
    /**
     * Acts as a three-step gate. NO_ERROR lets one error callback redirect the user. ERROR_RETRY
     * tells onResume to reload the request. ERROR_NO_RETRY makes later error callbacks return
     * false and stops further retries. This field is not saved in instance state.
     */
    private var retryOnResumeState = RetryOnResumeState.NO_ERROR

    /**
     * Starts false and becomes true only in onVideoLocationRequired; the player receives it as an
     * observable input.
     */
    private val locationRequiredPublisher =
        Publishers.behaviorSubject(false)
    /**
     * Holds NotAvailable until the location service callback registered in onCreate delivers a
     * real result.
     */
    private val userLocationResultPublisher =
        Publishers.behaviorSubject<UserLocationRequestResult>(UserLocationRequestResult.NotAvailable)

    /**
     * The player is built on first access. It reads viewModelController's analytics publisher, so
     * the controller is created, and its analytics context set, before the player exists. Location
     * permission requests are routed back through requestUserLocationPermission.
     */
    private val fullscreenPlayerLazy =
        lazy {
            FullscreenPlayer(
                this,
                this,
                viewModelController.analyticsContextPublisher,
                userLocationResultPublisher,
                locationRequiredPublisher,
                App.instance.serviceLocator.analyticsUseCase,
                { requestUserLocationPermission() },
            ).apply {
                setFullscreenPlayerListener(
                    object : FullscreenPlayer.FullscreenPlayerListener {
                        override fun onPlaybackStarted() {
                            playbackStarted = true
                        }

                        // Finishes the activity and also removes its task, so no back stack entry
                        // is left behind.
                        override fun navigateBack() {
                            finishAndRemoveTask()
                        }

                        override fun onNavigateToWifiOnlySetting() {
                            // Marks a pending retry, so that returning from the mobile networks
                            // dialog reloads the request in onResume.
                            retryOnResumeState = RetryOnResumeState.ERROR_RETRY

                            val intent =
                                MobileNetworksConfirmationDialogActivity.intent(applicationContext)
                            startActivity(intent)
                            TransitionUtils.overrideTransition(this@FullscreenPlayerActivity, 0, 0, 0)
                        }

                        override fun onError(message: String?) {
                            // Falls back to the localized generic network error text when the
                            // player supplies no message.
                            val nonNullableMessage =
                                message ?: KWord.get(KWordTranslation.GENERIC_ERROR_SHORT_MESSAGE_NETWORK_ERROR)
                            showPlaybackError(nonNullableMessage)
                        }

                        // Returns true only when this activity handled the requirement by opening
                        // account welcome. That happens only in the NO_ERROR state; after one
                        // redirect, later calls return false.
                        override fun onVideoAuthenticationRequired(): Boolean {
                            if (retryOnResumeState == RetryOnResumeState.NO_ERROR) {
                                retryOnResumeState = RetryOnResumeState.ERROR_RETRY
                                NavigationUtils.launchAccountWelcomeActivityForVideo(
                                    LaunchVideoSource.Activity(
                                        this@FullscreenPlayerActivity,
                                    ),
                                )
                                return true
                            }
                            return false
                        }

                        override fun onVideoAuthorizationRequired(): Boolean {
                            if (retryOnResumeState == RetryOnResumeState.NO_ERROR) {
                                val accessTokenInfo = VideoPlayerHelper.getInstance().authParams?.accessTokenInfo
                                // DTC users go to plan selection. BDU users get false and the
                                // retry state is left unchanged. Anyone else, including a missing
                                // token or missing auth params, goes to account welcome.
                                when {
                                    accessTokenInfo?.isDtcUser() == true -> {
                                        retryOnResumeState = RetryOnResumeState.ERROR_RETRY
                                        NavigationUtils.launchPlanSelectionActivityForVideo(LaunchVideoSource.Activity(this@FullscreenPlayerActivity))
                                    }

                                    accessTokenInfo?.isBduUser() == true -> {
                                        return false
                                    }

                                    else -> {
                                        retryOnResumeState = RetryOnResumeState.ERROR_RETRY
                                        NavigationUtils.launchAccountWelcomeActivityForVideo(LaunchVideoSource.Activity(this@FullscreenPlayerActivity))
                                    }
                                }
                                return true
                            }
                            return false
                        }

                        override fun onVideoLocationRequired(): Boolean {
                            if (retryOnResumeState == RetryOnResumeState.NO_ERROR) {
                                retryOnResumeState = RetryOnResumeState.ERROR_RETRY
                                // Rather than navigating, this flips the publisher the player
                                // observes; the reload still happens on the next onResume.
                                locationRequiredPublisher.setValue(true)
                                return true
                            }
                            return false
                        }

                        override fun onMultiplexTapped() {
                            viewModelController.onMultiplexTapped()
                        }

                        override fun onControllerHidden() {
                            // Re-applies immersive mode each time the player controls hide.
                            applyImmersiveFullscreen()
                        }

                        override fun onPlayerNotAuthenticatedWhileLoggedIn() {
                            // Only reported as a non-fatal; nothing here stops playback or
                            // navigates.
                            PlayerNotLoggedInException("Player returned not authenticated and we have a token").reportNonFatal()
                        }
                    }
                )
            }
        }
    private val fullscreenPlayer by fullscreenPlayerLazy

    private val pipListenerLazy =
        lazy {
            // The supplier lambda reads the player's view each time it is invoked, and creating
            // this listener forces the player to be built.
            PictureInPicturePlayerEventListener(this) { fullscreenPlayer.binding.jasperPlayer }
        }
    private val pipListener by pipListenerLazy

    override fun setLayoutOrientation(): Boolean = false

    private val viewModelControllerLazy =
        lazy {
            // Combines the parent analytics context with the content id from the navigation data;
            // the id is null when there is no navigation data.
            val analyticsContext =
                AnalyticsContext.VideoContext(
                    parentAnalyticsContext,
                    getNavigationData()?.videoAnalyticsData?.contentId,
                )

            getViewModelController(VideoPlayerViewModelController::class).apply {
                // Runs once, on the controller's first access, so the analytics context is already
                // in place when the player subscribes to it.
                analyticsContextPublisher.setValue(
                    analyticsContext,
                )
            }
        }

    override val viewModelController: VideoPlayerViewModelController by viewModelControllerLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and uses the auto-launch extra. On phones, a
        // picture-in-picture launch requests portrait and any other launch requests landscape.
        updateOrientationForPip(shouldAutoLaunchPip())
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        if (extraSerializedData == null) {
            finish()
        }

        getKoinScope().get<UserLocationDataSource>().foregroundUserLocationAccessState()
        // The location result arrives through a callback and is pushed into the publisher the
        // player observes.
        androidLocationService.getUserCurrentLocationResult { result ->
            userLocationResultPublisher.setValue(result)
        }
        // Both flags default to false on a fresh start or when the key is absent.
        playbackStarted = savedInstanceState?.getBoolean(SAVED_PLAYBACK_STARTED, false) ?: false
        hasLaunchedInPip = savedInstanceState?.getBoolean(SAVED_HAS_LAUNCHED_IN_PIP, false) ?: false

        val extras = intent?.extras

        // Only load the initial playback request if it's a new activity
        if (savedInstanceState == null &&
            extras?.containsKey(REQUEST_EXTRA_KEY) == true
        ) {
            loadRequestFromExtras(extras)
        }

        if (!playbackStarted) {
            fullscreenPlayer.setLoading(true)
        }

        applyImmersiveFullscreen()

        configureImmersiveVisibilityListener()

        // This collection lives as long as the activity's lifecycle scope. distinctUntilChanged
        // drops repeats and filterNotNull ignores the null that onStop emits. Only a non-null
        // owner that is not this exact instance (identity check) finishes the activity.
        lifecycleScope.launch {
            App.instance.videoPlayerOwner
                .distinctUntilChanged()
                .filterNotNull()
                .collect { owner ->
                    // Another player took over video playback
                    if (owner !== this@FullscreenPlayerActivity) {
                        finish()
                    }
                }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent matters because handleLaunchRequest, getNavigationData and
        // shouldAutoLaunchPip all read this.intent. A later retry therefore uses the newest
        // request.
        this.intent = intent

        val extras = intent.extras
        if (extras?.containsKey(REQUEST_EXTRA_KEY) == true) {
            loadRequestFromExtras(extras)
        }

        // Re-applies orientation from the current picture-in-picture state rather than from the
        // auto-launch extra.
        updateOrientationForPip(isInPictureInPictureMode)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Pairs with the restore in onCreate; retryOnResumeState is deliberately left out.
        outState.putBoolean(SAVED_PLAYBACK_STARTED, playbackStarted)
        outState.putBoolean(SAVED_HAS_LAUNCHED_IN_PIP, hasLaunchedInPip)
        super.onSaveInstanceState(outState)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // The leave hint is forwarded to the player only when the activity is not already in
        // picture-in-picture.
        if (!isInPictureInPictureMode) {
            fullscreenPlayer.onUserLeaveHint()
        }
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration,
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // The player, the picture-in-picture helper and the orientation logic are each told of the
        // change after the framework call.
        fullscreenPlayer.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        PictureInPictureHelper.onPictureInPictureModeChanged(
            isInPictureInPictureMode = isInPictureInPictureMode,
            pictureInPicturePlayerEventListener = pipListener,
        )

        updateOrientationForPip(isInPictureInPictureMode)
    }

    private fun updateOrientationForPip(isInPictureInPictureMode: Boolean) {
        // Tablets keep whatever orientation they have. Phones get user portrait in
        // picture-in-picture and user landscape otherwise.
        if (!AppSettings.isTablet(this)) {
            requestedOrientation =
                if (isInPictureInPictureMode) {
                    ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                }
        }
    }

    override fun onResume() {
        super.onResume()

        // after returning from an error flow, retry the request once
        if (retryOnResumeState == RetryOnResumeState.ERROR_RETRY) {
            // don't retry again
            retryOnResumeState = RetryOnResumeState.ERROR_NO_RETRY
            handleLaunchRequest()
        }
    }

    /**
     * Uses the navigation JSON parser. Input that cannot be decoded makes decodeFromString throw,
     * and nothing here catches it.
     */
    private fun decodeRequest(serializedRequest: String): FullscreenPlayerRequest =
        JsonParserFactory.navigation.decodeFromString(FullscreenPlayerRequest.serializer(), serializedRequest)

    /**
     * Loads the playback request from the intent extras, if one was provided.
     */
    private fun handleLaunchRequest() {
        val extras = intent?.extras
        when {
            extras?.containsKey(REQUEST_EXTRA_KEY) == true -> {
                loadRequestFromExtras(extras)
            }
            else -> {
                // no request extra: nothing to load
            }
        }
    }

    private fun loadRequestFromExtras(extras: Bundle) {
        // Sends the decoded request to the player together with the analytics data from the
        // navigation extra. It then publishes the request's content id as the app-wide fullscreen
        // video id.
        val request = decodeRequest(extras.getString(REQUEST_EXTRA_KEY, ""))
        val navigationData = getNavigationData()
        fullscreenPlayer.setPlayerRequest(
            request,
            navigationData?.videoWidgetAnalyticsData,
            navigationData?.videoAnalyticsData,
        )
        App.instance.fullscreenPlayerVideoId.value =
            FullscreenPlayerVideoId.VideoId(request.axisContentId.toString())
    }

    override fun onStart() {
        super.onStart()

        // Ownership and the video id are claimed only once a request has been set on the player;
        // the tryEmit result is not checked.
        val playerRequest = fullscreenPlayer.getPlayerRequest()
        if (playerRequest != null) {
            App.instance.fullscreenPlayerVideoId.value =
                FullscreenPlayerVideoId.VideoId(playerRequest.axisContentId.toString())
            App.instance.videoPlayerOwner.tryEmit(this)
        }

        // Picture-in-picture is started automatically only when the intent asked for it and it has
        // not already run for this launch.
        if (shouldAutoLaunchPip() && !hasLaunchedInPip) {
            hasLaunchedInPip = true
            fullscreenPlayer.startPictureInPicture()
        }

        if (isInPictureInPictureMode) {
            // When the activity starts while already in picture-in-picture, the player is told so
            // using the current configuration, since no mode change callback may come.
            fullscreenPlayer.onPictureInPictureModeChanged(true, resources.configuration)
        }
    }

    override fun onStop() {
        super.onStop()
        // Clears the global id and owner on every stop, so the collector in any instance ignores
        // the resulting null.
        App.instance.fullscreenPlayerVideoId.value = FullscreenPlayerVideoId.NotSet
        App.instance.videoPlayerOwner.tryEmit(null)

        if (isInPictureInPictureMode) {
            // Being stopped while in picture-in-picture finishes the activity and removes its
            // task.
            finishAndRemoveTask()
        }
    }

    /**
     * Delegates to the player, so reading binding constructs the player if it does not exist yet.
     */
    override val binding: ViewDataBinding get() = fullscreenPlayer.binding

    override fun goToAppSettings() {
        NavigationUtils.navigateToSettings(this, parentAnalyticsContext)
    }

    override fun goToSystemNotificationsSettings() {
        navigateToApplicationDetailsSettings("notification_settings")
    }

    override fun launchMultiplex(multiplexNavigationData: MultiplexNavigationData) {
        NavigationUtils.navigateToMultiplex(this, lifecycleScope, multiplexNavigationData)
    }

    private fun showPlaybackError(message: String) {
        fullscreenPlayer.setLoading(false)
        DialogUtils.showDialog(
            this,
            KWord.get(KWordTranslation.GENERIC_ERROR_TITLE_PLAYBACK),
            message,
        ) { _, _ ->
            finish()
        }
    }

    @Synchronized
    private fun applyImmersiveFullscreen() {
        // @Synchronized locks on the activity instance. The early return means calls that arrive
        // while the activity is not running change nothing.
        if (!isRunning) return

        toolbar?.visibility = View.GONE

        configureImmersiveFullscreenWindowSettings()
    }

    private fun getNavigationData(): VideoPlayerNavigationData? =
        intent.getJsonExtra<VideoPlayerNavigationData>(
            "KEY_SERIALIZED_DATA",
            VideoPlayerNavigationData.serializer(),
        )

    private fun shouldAutoLaunchPip(): Boolean {
        // Null extras or a missing key both count as false.
        val autoLaunchPip = intent?.extras?.getBoolean(AUTO_LAUNCH_PIP_EXTRA_KEY, false)
        return autoLaunchPip == true
    }

    private fun requestUserLocationPermission() {
        // If the permission is already granted, the controller is signaled directly. Otherwise the
        // system dialog is launched for the location permission set.
        if (androidLocationService.isForegroundUserLocationPermissionGranted()) {
            viewModelController.onUserLocationPermissionRequested.setValue(true)
        } else {
            userLocationPermissionRequestLauncher.launch(
                AndroidLocationService.locationPermissions,
            )
        }
    }

    class PlayerNotLoggedInException(
        message: String?,
    ) : Exception(message)

    companion object {
        const val REQUEST_EXTRA_KEY = "request"
        const val SAVED_PLAYBACK_STARTED = "playbackStarted"
        const val SAVED_HAS_LAUNCHED_IN_PIP = "hasLaunchedInPip"
        const val AUTO_LAUNCH_PIP_EXTRA_KEY = "autoLaunchPip"

        /**
         * Builds the launch intent with four extras. Navigation data goes through
         * extraSerializedData, and the request goes as JSON under REQUEST_EXTRA_KEY. The parent
         * analytics context goes under its instance-state key, and the picture-in-picture flag is
         * later read by shouldAutoLaunchPip.
         */
        fun intent(
            context: Context,
            navigationData: VideoPlayerNavigationData,
            playerRequest: FullscreenPlayerRequest,
            analyticsContext: AnalyticsContext?,
            launchInPictureInPicture: Boolean,
        ): Intent {
            val activityIntent =
                Intent(context, FullscreenPlayerActivity::class.java).extraSerializedData(
                    JsonParserFactory.navigation.encodeToString(
                        VideoPlayerNavigationData.serializer(),
                        navigationData,
                    ),
                )
            activityIntent.putExtra(
                REQUEST_EXTRA_KEY,
                JsonParserFactory.navigation.encodeToString(FullscreenPlayerRequest.serializerForJava(), playerRequest),
            )
            activityIntent.putExtra(
                "InstanceState.ParentAnalyticsContext",
                analyticsContext,
            )
            activityIntent.putExtra(AUTO_LAUNCH_PIP_EXTRA_KEY, launchInPictureInPicture)

            return activityIntent
        }
    }
}
