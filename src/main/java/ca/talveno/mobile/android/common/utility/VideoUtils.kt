/*
 * Launches video playback from an activity or fragment, picking the target from what the caller
 * has: a video-center id, a content id that must first be fetched, or video view data it already
 * holds. Every entry point first resolves an activity from the LaunchVideoSource and does nothing
 * if there is none. Content ids go through CapiVideoUseCase; the loaded data then goes through a
 * network check, ad-parameter building and a choice between Cast, a picture-in-picture fullscreen
 * player and the watch-hub player. A full-window loading overlay, toggled through
 * setProcessingVideo, covers the wait and is removed on every on-device path and on each error
 * shown. A second entry point turns NextPlaybackScreen authentication outcomes into sign-in, plan
 * or dialog screens.
 */
package ca.talveno.mobile.android.common.utility

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.ads.getPrerollImaParamsAlgo
import ca.talveno.mobile.android.ads.getVideoAdTagSuffix
import ca.talveno.mobile.android.ads.getVideoAdUnit
import ca.talveno.mobile.android.chromecast.isCastConnected
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.activity.BaseActivity
import ca.talveno.mobile.android.common.showDialog
import ca.talveno.mobile.android.common.fragment.BaseFragment
import ca.talveno.mobile.android.common.view.VideoLoadingIndicatorView
import ca.talveno.mobile.android.main.activity.setPreventGoingIntoPip
import ca.talveno.mobile.android.players.regular.CastHelper
import ca.talveno.mobile.android.players.regular.FullscreenPlayerActivity
import ca.talveno.mobile.android.players.regular.FullscreenPlayerRequest
import ca.talveno.mobile.android.watchhub.videoplayer.WatchHubVideoPlayerActivity

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.player.model.AxisContentId
import com.evtara.media.player.model.VideoId
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.helper.ads.CommonImaParams
import com.evtara.media.sdk.helper.ads.VideoPlayerImaParamsFactory
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase.NextPlaybackScreen
import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.sdk.usecase.watchhub.CapiVideoUseCase
import com.evtara.media.sdk.viewmodel.dialog.DialogViewModelController
import com.evtara.media.sdk.viewmodel.iap.IAPListNavigationData
import com.evtara.media.sdk.viewmodel.iap.IAPSubscriptionFilter
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationData
import com.evtara.media.sdk.viewmodel.player.videoplayer.VideoPlayerNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.DefaultVideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.VideoCenterIdVideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.evtara.media.utils.TransitionUtils
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.kword.KWord
import com.dralanor.trikot.viewmodels.AndroidViewModelProviderFactory
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

import org.koin.core.context.GlobalContext

/**
 * Singleton with no mutable state of its own: apart from the log tag, all state lives in the
 * caller's activity, its views and its lifecycle scopes.
 */
@Instrumented
@StabilityInferred(parameters = 1)
object VideoUtils {

    private val logTag = LogHelper.makeLogTag(VideoUtils::class.java)

    @JvmStatic
    @SuppressLint("CheckResult")
    fun launchVideo(
        source: LaunchVideoSource,
        videoViewData: VideoViewData,
        analyticsContext: AnalyticsContext?,
        videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData? = null,
        videoAnalyticsData: VideoPlayerPageNavigationData.VideoAnalyticsData? = null
    ) {
        launchVideoInternal(
            source,
            videoViewData,
            categories = null,
            analyticsContext = analyticsContext,
            multiplexNavigationData = videoViewData.multiplexNavigationData,
            videoWidgetAnalyticsData = videoWidgetAnalyticsData,
            videoAnalyticsData = videoAnalyticsData,
        )
    }

    /**
     * Wraps the activity alone; use the two-argument overload when a fragment may own the launch.
     */
    fun getLaunchVideoSource(activity: BaseActivity): LaunchVideoSource =
        LaunchVideoSource.Activity(activity)

    /**
     * Prefers the fragment when one is given, so coroutines and navigation follow its lifecycle,
     * and falls back to the activity when it is null.
     */
    fun getLaunchVideoSource(activity: BaseActivity, fragment: BaseFragment?): LaunchVideoSource =
        fragment?.let { LaunchVideoSource.Fragment(it) } ?: LaunchVideoSource.Activity(activity)

    /**
     * Dispatches on the VideoId kind to the two string overloads. The Axis branch uses named
     * contentId and categories arguments, so it reaches the content-id overload. The video-center
     * branch passes analyticsContext third, which only fits the video-center overload.
     */
    @JvmStatic
    fun launchVideo(
        source: LaunchVideoSource,
        videoId: VideoId,
        analyticsContext: AnalyticsContext?,
        videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData? = null,
        videoAnalyticsData: VideoPlayerPageNavigationData.VideoAnalyticsData? = null,
    ) {
        // The Axis id is turned into its string form by the template, and categories are null, so
        // ad parameters get no category targeting.
        when (videoId) {
            is VideoId.Axis -> launchVideo(
                source = source,
                contentId = "${videoId.axisContentId}",
                categories = null,
                analyticsContext = analyticsContext,
                videoWidgetAnalyticsData = videoWidgetAnalyticsData,
                videoAnalyticsData = videoAnalyticsData,
            )

            is VideoId.ArcxpVideoCenter -> launchVideo(
                source,
                videoId.videoCenterId,
                analyticsContext,
                videoWidgetAnalyticsData,
                videoAnalyticsData,
            )
        }
    }

    /**
     * Video-center path: it does no fetch, network check or loading overlay. It builds navigation
     * data with no provided content ids and false as its third flag, then hands it to the
     * watch-hub player.
     */
    @JvmStatic
    fun launchVideo(
        source: LaunchVideoSource,
        videoCenterId: String,
        analyticsContext: AnalyticsContext?,
        videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData? = null,
        videoAnalyticsData: VideoPlayerPageNavigationData.VideoAnalyticsData? = null
    ) {
        // Ends silently when the source has no activity, so nothing is launched and no error is
        // shown.
        val activity = source.activity ?: return
        activity.setPreventGoingIntoPip(true)
        // Runs on Dispatchers.Default inside the source's lifecycle scope, so the launch is
        // cancelled if that lifecycle is destroyed before it runs.
        source.lifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.Default) {
            val videoData =
                VideoCenterIdVideoPlayerPageNavigationData(
                    videoCenterId,
                    emptyList(),
                    false,
                    videoWidgetAnalyticsData,
                    videoAnalyticsData
                )
            WatchHubVideoPlayerActivity.launch(activity, activity.androidLocationService, videoData, analyticsContext)
        }
    }

    /**
     * Content-id path: shows the loading overlay, fetches the video view data, then continues in
     * launchVideoInternal or shows the playback error dialog. providedContentIds passes through
     * unchanged to the watch-hub navigation data.
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun launchVideo(
        source: LaunchVideoSource,
        contentId: String,
        categories: List<String>?,
        // list of contentId the caller already knows they are available
        providedContentIds: List<String> = emptyList(),
        analyticsContext: AnalyticsContext?,
        launchInPictureInPicture: Boolean = false,
        videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData? = null,
        videoAnalyticsData: VideoPlayerPageNavigationData.VideoAnalyticsData? = null
    ) {
        val activity = source.activity ?: return
        activity.setPreventGoingIntoPip(true)
        // The overlay goes up before the fetch starts. From here, the launch paths or the error
        // branch below remove it.
        setProcessingVideo(true, activity)
        source.lifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.Default) {
            // Resolves CapiVideoUseCase from the global Koin context and waits for the first state
            // that is not Pending. firstOrNull gives null if the flow ends without one, and that
            // case lands in the else branch like an error.
            val videoViewData = GlobalContext.get().get<CapiVideoUseCase>()
                .getVideoViewData(contentId)
                .filterNot { it is DataState.Pending }
                .firstOrNull()
            // Only a Data state launches playback. An error state or null is logged, when there is
            // an error, and the user sees the generic playback dialog.
            when (videoViewData) {
                is DataState.Data -> launchVideoInternal(
                    source = source,
                    videoViewData = videoViewData.value,
                    categories = categories,
                    analyticsContext = analyticsContext,
                    launchInPictureInPicture = launchInPictureInPicture,
                    multiplexNavigationData = videoViewData.value.multiplexNavigationData,
                    videoWidgetAnalyticsData = videoWidgetAnalyticsData,
                    videoAnalyticsData = videoAnalyticsData,
                    providedContentIds = providedContentIds
                )

                else -> {
                    // Reads the activity from the source again instead of reusing the one captured
                    // before the fetch. If it is now null, the log, dialog and overlay reset are
                    // all skipped.
                    val currentActivity = source.activity
                    if (currentActivity != null) {
                        LogHelper.LOGE(logTag, videoViewData?.error()?.message, videoViewData?.error())
                        showPlaybackErrorDialog(currentActivity)
                        setProcessingVideo(false, currentActivity)
                    }
                }
            }
        }
    }

    /**
     * Groups a content id with its live flag, whether authentication is required, and the resource
     * codes that authentication uses.
     */
    @Instrumented
    @StabilityInferred(parameters = 0)
    data class VideoLauncherData(
        val axisContentId: AxisContentId,
        val isLive: Boolean,
        val authenticationRequired: Boolean,
        val authenticationResourceCodes: List<String>,
    )

    /**
     * Forwards to doLaunchVideo, moving providedContentIds into third position. Its defaults mean
     * callers that omit them get no picture-in-picture and an empty provided-id list.
     */
    private fun launchVideoInternal(
        source: LaunchVideoSource,
        videoViewData: VideoViewData,
        categories: List<String>?,
        analyticsContext: AnalyticsContext?,
        launchInPictureInPicture: Boolean = false,
        multiplexNavigationData: MultiplexNavigationData? = null,
        videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData? = null,
        videoAnalyticsData: VideoPlayerPageNavigationData.VideoAnalyticsData? = null,
        providedContentIds: List<String> = listOf()
    ) {
        doLaunchVideo(
            source,
            videoViewData,
            providedContentIds,
            categories,
            analyticsContext,
            launchInPictureInPicture,
            multiplexNavigationData,
            videoWidgetAnalyticsData,
            videoAnalyticsData
        )
    }

    /**
     * Common launch step once video view data exists. It checks the network, builds IMA ad
     * parameters and stops audio playback. It then sends the video to Cast when a session is
     * connected, otherwise to the PiP fullscreen player or the watch-hub player.
     */
    private fun doLaunchVideo(
        source: LaunchVideoSource,
        videoViewData: VideoViewData,
        providedContentIds: List<String>,
        categories: List<String>?,
        analyticsContext: AnalyticsContext?,
        launchInPictureInPicture: Boolean,
        multiplexNavigationData: MultiplexNavigationData?,
        videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData?,
        videoAnalyticsData: VideoPlayerPageNavigationData.VideoAnalyticsData?,
    ) {
        val activity = source.activity ?: return
        // With no network, no ad parameters are built and no player starts. The overlay is removed
        // and the generic playback error dialog is shown.
        if (NetworkUtils.isNetworkConnectivityAvailable(activity)) {
            val resolvedAxisContentId = videoViewData.id

                // The ad parameters combine the preroll algorithm, ad unit and tag suffix with the
                // caller's categories, which may be null. The result is nullable and is passed on
                // as it is.
                val commonImaParams =
                    VideoPlayerImaParamsFactory.build(
                        getPrerollImaParamsAlgo(),
                        getVideoAdUnit(),
                        getVideoAdTagSuffix(),
                        categories
                    )
                LogHelper.LOGI(logTag, "launchVideo: [resolvedAdUit: ${commonImaParams?.iu}]")
                // Audio playback is stopped before any player starts, including the Cast path.
                activity.stopAudioPlayback()
                // Uses lifecycleScope, which runs on the main dispatcher. So the Cast check,
                // location lookup and player launch start on the UI thread, and the suspend
                // location call runs inside this coroutine.
                source.lifecycleOwner.lifecycleScope.launch {
                    if (activity.isCastConnected()) {
                        // The location result is passed to Cast only when it is a
                        // UserLocationRequestResult.Value. Any other result type becomes null
                        // through the safe cast.
                        val userCurrentLocationResult =
                            activity.androidLocationService.getUserCurrentLocationResult()
                        CastHelper.castVideo(activity, commonImaParams, resolvedAxisContentId, videoViewData.playbackLanguage, videoViewData.isLive, userCurrentLocationResult as? UserLocationRequestResult.Value, object : CastHelper.CastListener {
                            // On the Cast path, the overlay is left to this callback. Each loading
                            // change shows or hides it, provided the source still has an activity.
                            override fun onLoadingChanged(loading: Boolean) {
                                source.activity?.let { setProcessingVideo(loading, it) }
                            }

                            // Sends the user to the account welcome screen with the video's
                            // resource codes. It runs on the UI thread because the callback's
                            // thread is not fixed here.
                            override fun onVideoAuthenticationRequired() {
                                source.activity?.runOnUiThread {
                                    NavigationUtils.launchAccountWelcomeActivityForVideo(source, videoViewData.resourceCodes)
                                }
                            }
                        })
                    } else {
                        // The PiP choice comes only from the caller's flag; only the content-id
                        // overload can set it to true.
                        if (launchInPictureInPicture) {
                            playVideoOnDeviceInPip(
                                activity = activity,
                                imaParams = commonImaParams,
                                axisContentId = resolvedAxisContentId,
                                isLive = videoViewData.isLive,
                                analyticsContext = analyticsContext,
                                videoWidgetAnalyticsData = videoWidgetAnalyticsData,
                                videoAnalyticsData = videoAnalyticsData,
                                multiplexNavigationData = multiplexNavigationData
                            )
                        } else {
                            launchWatchHubVideo(
                                activity = activity,
                                videoViewData = videoViewData,
                                providedContentIds = providedContentIds,
                                analyticsContext = analyticsContext,
                                videoWidgetAnalyticsData = videoWidgetAnalyticsData,
                                videoAnalyticsData = videoAnalyticsData,
                            )
                        }
                    }
                }
        } else {
            setProcessingVideo(false, activity)
            showPlaybackErrorDialog(activity)
        }
    }

    /**
     * Removes the overlay before the launch is queued. The navigation data carries the full video
     * view data, the provided content ids and true as its third flag, where the video-center path
     * passes false.
     */
    internal fun launchWatchHubVideo(
        activity: BaseActivity,
        videoViewData: VideoViewData,
        providedContentIds: List<String>,
        analyticsContext: AnalyticsContext?,
        videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData?,
        videoAnalyticsData: VideoPlayerPageNavigationData.VideoAnalyticsData?,
    ) {
        setProcessingVideo(false, activity)
        activity.lifecycleScope.launch {
            WatchHubVideoPlayerActivity.launch(
                activity,
                activity.androidLocationService,
                DefaultVideoPlayerPageNavigationData(
                    videoViewData,
                    providedContentIds,
                    true,
                    videoWidgetAnalyticsData,
                    videoAnalyticsData
                ),
                analyticsContext
            )
        }
    }

    /**
     * Builds a fullscreen player request and navigation data that reuses the request's content id,
     * so both always agree. It then starts FullscreenPlayerActivity with launchInPictureInPicture
     * set to true, without a transition.
     */
    private fun playVideoOnDeviceInPip(
        activity: BaseActivity,
        imaParams: CommonImaParams?,
        axisContentId: AxisContentId,
        isLive: Boolean,
        analyticsContext: AnalyticsContext?,
        videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData?,
        videoAnalyticsData: VideoPlayerPageNavigationData.VideoAnalyticsData?,
        multiplexNavigationData: MultiplexNavigationData?,
    ) {
        val fullscreenVideo = FullscreenPlayerRequest(
            axisContentId = axisContentId,
            imaParams = imaParams,
            isLive = isLive
        )

        val playerIntent = FullscreenPlayerActivity.intent(
            activity,
            navigationData = VideoPlayerNavigationData(
                axisContentId = fullscreenVideo.axisContentId,
                multiplexNavigationData = multiplexNavigationData,
                videoWidgetAnalyticsData = videoWidgetAnalyticsData,
                videoAnalyticsData = videoAnalyticsData
            ),
            playerRequest = fullscreenVideo,
            analyticsContext = analyticsContext,
            launchInPictureInPicture = true
        )

        // Called from the main coroutine, so runOnUiThread starts the activity at once. The
        // overlay is then removed.
        activity.runOnUiThread {
            activity.startActivityWithoutTransition(playerIntent)
        }
        setProcessingVideo(false, activity)
    }

    /**
     * Clears the window's enter and exit transitions before starting the activity. The transition
     * override is applied right after startActivity, so no animation plays for the new player
     * screen.
     */
    private fun BaseActivity.startActivityWithoutTransition(intent: Intent) {
        window.enterTransition = null
        window.exitTransition = null
        startActivity(intent)
        TransitionUtils.overrideTransition(this, 0, 0, 0)
    }

    /**
     * Maps each NextPlaybackScreen outcome to one action: nothing for Play, account welcome for
     * SignInOrSubscribe and LinkOrUpgrade, plan selection for Subscribe, plan change for
     * ChangePlan, a dialog for ContactProviders and ManageSubscriptionDialog, and the generic
     * error dialog for Error. With no activity, none of these run, not even the error dialog.
     */
    @JvmStatic
    fun handleNextPlaybackScreenAuthenticationError(
        source: LaunchVideoSource,
        nextPlaybackScreen: NextPlaybackScreen
    ) {
        val activity = source.activity ?: return
        when (nextPlaybackScreen) {
            // Play needs no extra screen, because playback can go ahead.
            NextPlaybackScreen.Play -> { /* do nothing */ }
            is NextPlaybackScreen.SignInOrSubscribe ->
                NavigationUtils.launchAccountWelcomeActivityForVideo(
                    source,
                    nextPlaybackScreen.entitlements
                )

            is NextPlaybackScreen.LinkOrUpgrade ->
                NavigationUtils.launchAccountWelcomeActivityForVideo(
                    source,
                    nextPlaybackScreen.entitlements
                )

            is NextPlaybackScreen.Subscribe ->
                NavigationUtils.launchPlanSelectionActivityForVideo(
                    source,
                    JsonParserFactory.navigation.encodeToString(
                        IAPListNavigationData.serializer(),
                        IAPListNavigationData(
                            IAPSubscriptionFilter.OtherPlans(
                                filterBy = IAPSubscriptionFilter.OtherPlans.FilterKey.ENTITLEMENTS,
                                entitlements = nextPlaybackScreen.entitlements
                            ),
                            entitlements = nextPlaybackScreen.entitlements
                        )
                    ),
                )

            is NextPlaybackScreen.ChangePlan ->
                NavigationUtils.launchIAPPlanChangeActivityForVideo(
                    source,
                    IAPListNavigationData(
                        IAPSubscriptionFilter.OtherPlans(
                            filterBy = IAPSubscriptionFilter.OtherPlans.FilterKey.ENTITLEMENTS,
                            entitlements = nextPlaybackScreen.entitlements
                        ),
                        entitlements = nextPlaybackScreen.entitlements,
                    ),
                )

            // Inside apply, this is the activity: it serves as the view-model owner, and app gives
            // the controller factory. The dialog content is the contact-provider data from the
            // playback authentication use case, not data carried by the screen.
            NextPlaybackScreen.ContactProviders -> activity.apply {
                showDialog(
                    AndroidViewModelProviderFactory.get(
                        app.serviceLocator.viewModelControllerFactory,
                        this,
                        App.instance.serviceLocator.playbackAuthenticationUseCase
                            .contactProviderDialogSerializedData(),
                        DialogViewModelController::class.java
                    )
                )
            }

            is NextPlaybackScreen.ManageSubscriptionDialog -> {
                // Unlike ContactProviders, the dialog content comes from the serialized data
                // carried by the screen itself.
                activity.showDialog(
                    AndroidViewModelProviderFactory.get(
                        activity.app.serviceLocator.viewModelControllerFactory,
                        activity,
                        nextPlaybackScreen.serializedData,
                        DialogViewModelController::class.java
                    )
                )
            }

            is NextPlaybackScreen.Error -> showPlaybackErrorDialog(activity)
        }
    }

    /**
     * The object-wide lock is held only while runOnUiThread is called. Off the UI thread that only
     * queues the work, so the view changes run after the lock is released, in the order they were
     * queued.
     */
    @Synchronized
    internal fun setProcessingVideo(processingVideo: Boolean, activity: BaseActivity) {
        activity.runOnUiThread {
            showLoadingIndicator(activity, processingVideo)
        }
    }

    /**
     * Toggles the overlay by looking it up under R.id.video_loading in the activity. Example: with
     * none present, true adds a VideoLoadingIndicatorView filling the content frame. A second true
     * finds the view and does nothing, and false then removes it. false with no view present is
     * also a no-op.
     */
    private fun showLoadingIndicator(activity: BaseActivity, processingVideo: Boolean) {
        val loadingView = activity.findViewById<View>(R.id.video_loading)
        // Assumes the content root is a ViewGroup; android.R.id.content is the activity's content
        // frame.
        val contentView = activity.findViewById<View>(android.R.id.content) as ViewGroup
        if (processingVideo && loadingView == null) {
            val loadingIndicator = VideoLoadingIndicatorView(activity)
            contentView.addView(
                    loadingIndicator,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
        } else if (!processingVideo && loadingView != null) {
            contentView.removeView(loadingView)
        }
    }

    /**
     * Shows the generic playback title and the check-your-connection message, both localized
     * through KWord. It is used both for fetch failures and for missing network.
     */
    private fun showPlaybackErrorDialog(activity: Activity) {
        DialogUtils.showDialog(
                activity,
                KWord.get(KWordTranslation.GENERIC_ERROR_TITLE_PLAYBACK),
                KWord.get(KWordTranslation.GENERIC_ERROR_MESSAGE_VIDEO_CHECK_INTERNET_CONNECTION)
        )
    }
}
