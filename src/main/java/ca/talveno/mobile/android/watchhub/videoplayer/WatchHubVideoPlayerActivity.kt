package ca.talveno.mobile.android.watchhub.videoplayer

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope

import ca.talveno.mobile.android.common.activity.BaseActivity
import ca.talveno.mobile.android.common.activity.BaseComposeActivity
import ca.talveno.mobile.android.common.utility.AppSettings
import ca.talveno.mobile.android.common.utility.DialogUtils
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utility.VideoPlayerHelper
import ca.talveno.mobile.android.common.utils.extraSerializedData
import ca.talveno.mobile.android.common.utils.startActivitySafely
import ca.talveno.mobile.android.location.AndroidLocationService
import ca.talveno.mobile.android.players.regular.FullscreenPlayerRequest
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.watchhub.WatchHubView
import ca.talveno.mobile.android.watchhub.videolist.poster.VideoPosterListActivity
import ca.talveno.mobile.android.watchhub.videolist.thumbnail.VideoThumbnailListActivity

import ca.zenvazo.jasper.common.ui.JasperMobilePlayerView
import ca.zenvazo.jasper.player.JasperPlayerEventListener
import ca.zenvazo.jasper.player.models.JasperContent

import com.evtara.media.player.model.AxisContentId
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.usecase.viewdata.VideoViewData.Companion.toVideoViewData
import com.evtara.media.sdk.viewmodel.common.Orientation
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.videolist.poster.VideoPosterListNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.videolist.thumbnail.VideoThumbnailListNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage.VideoPlayerPageHeaderViewModel
import com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage.VideoPlayerPageNavigationDelegate
import com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage.VideoPlayerPageViewModel
import com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage.VideoPlayerPageViewModelController
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3.VMDText
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy

/**
 * The watch hub's video page: the player on top, the video's header and the watch hub below it.
 * The page follows the navigation data it was opened with; a tapped poster or thumbnail plays in
 * the same page.
 */
@Instrumented
class WatchHubVideoPlayerActivity :
    BaseComposeActivity<VideoPlayerPageViewModelController, VideoPlayerPageViewModel, VideoPlayerPageNavigationDelegate>(),
    VideoPlayerPageNavigationDelegate {

    /**
     * Lazy, so the controller is built on first use, once the intent with the serialized navigation
     * data is there.
     */
    override val viewModelController by lazy { createController() }

    /** Replaced in onCreate by the device's current orientation, then on each configuration change. */
    private val orientation = MutableStateFlow(Orientation.PORTRAIT)

    /** The location read before the page opened; the player's stream requests carry it. */
    private val location: UserLocationRequestResult.Value? by lazy {
        if (intent.hasExtra(EXTRA_LATITUDE) && intent.hasExtra(EXTRA_LONGITUDE)) {
            UserLocationRequestResult.Value(
                latitude = intent.getDoubleExtra(EXTRA_LATITUDE, 0.0),
                longitude = intent.getDoubleExtra(EXTRA_LONGITUDE, 0.0)
            )
        } else {
            null
        }
    }

    private var playerView: JasperMobilePlayerView? = null

    /** The video the player plays: the page's header follows it, and the page does not ask for it again. */
    private var playingId: AxisContentId? = null

    /** The content the player plays (the first video, then each up next) is the page's, as the inline player hands it on. */
    private val contentListener = object : JasperPlayerEventListener {
        override fun onContentChanged(content: JasperContent?) {
            content?.toVideoViewData()?.let { playingId = it.id; viewModelController.onPlayerItemChanged(it) }
        }
    }

    private var playerConfigured = false

    @Composable
    override fun Content(viewModel: VideoPlayerPageViewModel) {
        val fullscreenBehavior = rememberFullscreenBehavior(
            isTablet = AppSettings.isTablet(this),
            orientationFlow = orientation,
            activity = this
        )

        // Each new video of the header is played; the same video arriving again is not restarted.
        LaunchedEffect(viewModel) {
            viewModel.header.videoDataAndAnalytics
                .distinctUntilChangedBy { it.videoViewData.id }
                .collect { play(FullscreenPlayerRequest(it.videoViewData.id, isLive = it.videoViewData.isLive)) }
        }

        SportsTheme(darkTheme = true) {
            Column(modifier = Modifier.fillMaxSize().background(SportsTheme.colors.primaryBackgroundColor)) {
                val playerModifier = when {
                    fullscreenBehavior.fullscreen -> Modifier.fillMaxSize()
                    fullscreenBehavior.limitHeight -> Modifier.fillMaxWidth().fillMaxHeight(0.5f)
                    else -> Modifier.fillMaxWidth().aspectRatio(16f / 9f)
                }
                AndroidView(
                    modifier = playerModifier,
                    factory = { context -> JasperMobilePlayerView(context).also { playerView = it; it.addPlayerEventListener(contentListener) } }
                )

                if (fullscreenBehavior.showContent) {
                    VideoPlayerPageHeaderView(viewModel.header)
                    WatchHubView(
                        viewModel = viewModel.watchHub,
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        isNightMode = true
                    )
                }
            }
        }
    }

    private fun play(request: FullscreenPlayerRequest) {
        val playerHelper = VideoPlayerHelper.getInstance()
        val playbackRequests = listOf(playerHelper.createPlayerRequest(request, location))
        val view = playerView?.takeIf { request.axisContentId != playingId } ?: return
        // Once configured, a new video only swaps the playback requests.
        if (playerConfigured) {
            view.setPlaybackRequests(playbackRequests)
            return
        }
        view.configure(
            lifecycleOwner = this,
            backendConfiguration = playerHelper.createBackendConfiguration(),
            brandConfigurationOverride = playerHelper.createBrandConfigurationOverride(
                context = this,
                pictureInPictureEnabled = false,
                chromecastEnabled = true,
                backArrowEnabled = true,
                liveAdsEnabled = request.isLive
            ),
            completion = { view.setPlaybackRequests(playbackRequests) }
        )
        playerConfigured = true
    }

    private fun createController(): VideoPlayerPageViewModelController {
        val controller = getViewModelController(VideoPlayerPageViewModelController::class, extraSerializedData)
        // The page is tracked in the context of the screen that opened it.
        controller.analyticsContext.value = parentAnalyticsContext
        return controller
    }

    private fun applyOrientation(orientation: Orientation) {
        this.orientation.value = orientation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the device awake while a video plays.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        applyOrientation(resources.configuration.toOrientation())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyOrientation(newConfig.toOrientation())
    }

    /** Any value other than landscape, undefined included, is portrait. */
    private fun Configuration.toOrientation() =
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) Orientation.LANDSCAPE else Orientation.PORTRAIT

    override fun onDestroy() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        playerView?.destroy()
        playerView = null
        super.onDestroy()
    }

    override fun setLayoutOrientation() = false

    // region VideoPlayerPageNavigationDelegate Implementation
    override fun navigateToDeepLink(deepLink: String) {
        NavigationUtils.navigateToDeepLink(this, deepLink)
    }

    override fun navigateToVideoPosterList(navigationData: VideoPosterListNavigationData) {
        startActivitySafely(
            VideoPosterListActivity.intent(this, navigationData, viewModelController.currentAnalyticsContext, true)
        )
    }

    override fun navigateToVideoThumbnailList(navigationData: VideoThumbnailListNavigationData) {
        startActivitySafely(
            VideoThumbnailListActivity.intent(this, navigationData, viewModelController.currentAnalyticsContext, true)
        )
    }

    override fun navigateToMultiplex(multiplexNavigationData: MultiplexNavigationData) {
        NavigationUtils.navigateToMultiplex(this, lifecycleScope, multiplexNavigationData)
    }

    override fun showGenericErrorDialogAndNavigateBack() {
        // The page is left once the dialog's button is tapped.
        DialogUtils.showDialog(
            this,
            getString(ca.talveno.mobile.android.R.string.generic_error_title_timeout),
            getString(ca.talveno.mobile.android.R.string.generic_error_message_network_error)
        ) { _, _ -> navigateBack() }
    }
    // endregion

    companion object {
        private const val EXTRA_LATITUDE = "WatchHubVideoPlayerActivity.Latitude"
        private const val EXTRA_LONGITUDE = "WatchHubVideoPlayerActivity.Longitude"

        /**
         * Reads the user's location first (it suspends until the location service answers), then
         * opens the page. A location that can't be had opens the page without one.
         */
        suspend fun launch(
            context: Context,
            androidLocationService: AndroidLocationService,
            videoPlayerPageNavigationData: VideoPlayerPageNavigationData,
            analyticsContext: AnalyticsContext?
        ) {
            val location = androidLocationService.getUserCurrentLocationResult() as? UserLocationRequestResult.Value
            context.startActivitySafely(intent(context, videoPlayerPageNavigationData, analyticsContext, location))
        }

        fun intent(
            context: Context,
            videoPlayerPageNavigationData: VideoPlayerPageNavigationData,
            analyticsContext: AnalyticsContext?,
            location: UserLocationRequestResult.Value?
        ): Intent = Intent(context, WatchHubVideoPlayerActivity::class.java)
            .extraSerializedData(
                JsonParserFactory.navigation.encodeToString(VideoPlayerPageNavigationData.serializer(), videoPlayerPageNavigationData)
            )
            .putExtra(BaseActivity.BUNDLE_KEY_INSTANCE_STATE_PARENT_ANALYTICS_CONTEXT, analyticsContext)
            .putExtra(BaseActivity.BUNDLE_KEY_INSTANCE_STATE_FORCE_NIGHT_MODE, true)
            .apply {
                location?.let {
                    putExtra(EXTRA_LATITUDE, it.latitude)
                    putExtra(EXTRA_LONGITUDE, it.longitude)
                }
            }
    }
}

/** The playing video's title, its time and its description. */
@Composable
private fun VideoPlayerPageHeaderView(headerViewModel: VideoPlayerPageHeaderViewModel) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        VMDText(
            viewModel = headerViewModel.videoTitle,
            color = SportsTheme.colors.primaryTextColor,
            fontSize = 18.sp,
            style = SportsTheme.typography.alternateBold
        )
        VMDText(
            modifier = Modifier.padding(top = 4.dp),
            viewModel = headerViewModel.timeMetaData,
            color = SportsTheme.colors.secondaryTextColor,
            fontSize = 12.sp
        )
        VMDText(
            modifier = Modifier.padding(top = 8.dp),
            viewModel = headerViewModel.videoDescription,
            color = SportsTheme.colors.primaryTextColor,
            fontSize = 14.sp
        )
    }
}
