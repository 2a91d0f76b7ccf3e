/*
 * Hosts the watch hub page in Compose and implements the WatchHubNavigationDelegate it is typed
 * with. That delegate opens deep links, videos, the video player page and the poster and thumbnail
 * lists. The view model controller is built lazily: the page data is serialized to JSON and passed
 * to getViewModelController, so pageData must be set before the controller is first read. The view
 * and each list screen receive the fragment's forceNightMode() value, and the player and list
 * screens also get its analytics context.
 */
package ca.talveno.mobile.android.watchhub

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import ca.talveno.mobile.android.common.fragment.BaseComposePageFragment
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utils.startActivitySafely
import ca.talveno.mobile.android.watchhub.videolist.poster.VideoPosterListActivity
import ca.talveno.mobile.android.watchhub.videolist.thumbnail.VideoThumbnailListActivity
import ca.talveno.mobile.android.watchhub.videoplayer.WatchHubVideoPlayerActivity
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.model.configuration.navigation.page.WatchHubPage
import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.sdk.viewmodel.watchhub.DefaultVideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.WatchHubNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.WatchHubNavigationDelegate
import com.evtara.media.sdk.viewmodel.watchhub.WatchHubViewModel
import com.evtara.media.sdk.viewmodel.watchhub.WatchHubViewModelController
import com.evtara.media.sdk.viewmodel.watchhub.videolist.poster.VideoPosterListNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.videolist.thumbnail.VideoThumbnailListNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.launch

@Instrumented
class WatchHubFragment :
    BaseComposePageFragment<WatchHubPage, WatchHubViewModel, WatchHubNavigationDelegate>(),
    WatchHubNavigationDelegate {

    /**
     * Created on first access and then cached. If pageData was null at that moment it stays null,
     * even if the page data is set later.
     */
    override val viewModelController: WatchHubViewModelController? by lazy { createController() }
    override val classTag: String = "WatchHubFragment"

    @Composable
    override fun PageContent(viewModel: WatchHubViewModel, modifier: Modifier) {
        // The view gets the same forceNightMode() value that is later handed to the poster and
        // thumbnail list activities.
        WatchHubView(
            viewModel = viewModel,
            modifier = modifier,
            isNightMode = forceNightMode()
        )
    }

    private fun createController(): WatchHubViewModelController? {
        // With no page data the let block is skipped and the controller is null.
        return pageData?.let {
            // The page is wrapped in WatchHubNavigationData and encoded with the navigation JSON
            // parser. The resulting string is the serialized data handed to the requested
            // controller.
            val pageJsonString =
                JsonParserFactory.navigation.encodeToString(
                    WatchHubNavigationData.serializer(),
                    WatchHubNavigationData(it)
                )
            getViewModelController(
                requestedClass = WatchHubViewModelController::class,
                serializedData = pageJsonString
            )
        }
    }

    /**
     * requireContext() throws IllegalStateException if the fragment is not attached when the deep
     * link is requested.
     */
    override fun navigateToDeepLink(deepLink: String) {
        NavigationUtils.navigateToDeepLink(requireContext(), deepLink)
    }

    override fun navigateToVideo(
        videoViewData: VideoViewData,
        videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData?,
        videoAnalyticsData: VideoPlayerPageNavigationData.VideoAnalyticsData?
    ) {
        launchVideo(
            videoViewData = videoViewData,
            videoWidgetAnalyticsData = videoWidgetAnalyticsData,
            videoAnalyticsData = videoAnalyticsData
        )
    }

    override fun navigateToVideoPlayerPage(videoPlayerPageNavigationData: DefaultVideoPlayerPageNavigationData) {
        // Runs in lifecycleScope, so the launch is cancelled if the fragment's lifecycle is
        // destroyed before it finishes.
        lifecycleScope.launch {
            WatchHubVideoPlayerActivity.launch(
                requireActivity(),
                androidLocationService,
                videoPlayerPageNavigationData,
                analyticsContext
            )
        }
    }

    override fun navigateToVideoPosterList(navigationData: VideoPosterListNavigationData) {
        // Builds the list activity intent from the navigation data, analytics context and night
        // mode flag, then starts it from the host activity. The thumbnail list below follows the
        // same steps.
        requireActivity().startActivitySafely(
            VideoPosterListActivity.intent(
                requireContext(),
                navigationData,
                analyticsContext,
                forceNightMode()
            )
        )
    }

    override fun navigateToVideoThumbnailList(navigationData: VideoThumbnailListNavigationData) {
        requireActivity().startActivitySafely(
            VideoThumbnailListActivity.intent(
                requireContext(),
                navigationData,
                analyticsContext,
                forceNightMode()
            )
        )
    }

    @Instrumented
    companion object {
        /**
         * Returns a fresh fragment with no arguments set.
         */
        fun createInstance(): WatchHubFragment {
            return WatchHubFragment()
        }
    }
}
