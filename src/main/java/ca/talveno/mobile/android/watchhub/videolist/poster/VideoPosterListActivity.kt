/*
 * Shows the poster video list in Compose and opens the video player when the list asks for it. The
 * companion's intent stores the navigation data as JSON in the launch intent. The lazily built
 * controller later decodes that same data, only to take the collection title for its analytics
 * page context. Because the activity is its own VideoListNavigationDelegate, player navigation is
 * routed back into this class.
 */
package ca.talveno.mobile.android.watchhub.videolist.poster

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope

import ca.talveno.mobile.android.common.activity.BaseComposeActivity
import ca.talveno.mobile.android.common.utils.extraSerializedData
import ca.talveno.mobile.android.watchhub.videoplayer.WatchHubVideoPlayerActivity

import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.viewmodel.watchhub.DefaultVideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.videolist.VideoListNavigationDelegate
import com.evtara.media.sdk.viewmodel.watchhub.videolist.poster.VideoPosterListNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.videolist.poster.VideoPosterListViewModel
import com.evtara.media.sdk.viewmodel.watchhub.videolist.poster.VideoPosterListViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.launch

@Instrumented
class VideoPosterListActivity : BaseComposeActivity<VideoPosterListViewModelController, VideoPosterListViewModel, VideoListNavigationDelegate>(), VideoListNavigationDelegate {

    /**
     * Built on first access, not at construction, so it reads the extras the activity was launched
     * with. Later accesses return the same controller.
     */
    override val viewModelController: VideoPosterListViewModelController by lazy { createViewModelController(this) }

    @Composable
    override fun Content(viewModel: VideoPosterListViewModel) {
        VideoPosterListView(viewModel)
    }

    /**
     * The decoded data is used only for the collection title; the raw serialized string goes to
     * getViewModelController unchanged. With no extra, data is null and the title is empty, giving
     * PageContext(parent, "", "videos").
     */
    private fun createViewModelController(activity: VideoPosterListActivity): VideoPosterListViewModelController {
        val extraSerializedData = activity.extraSerializedData
        val data = extraSerializedData?.let {
            JsonParserFactory.navigation.decodeFromString(
                VideoPosterListNavigationData.serializer(),
                it
            )
        }
        val c = activity.getViewModelController(VideoPosterListViewModelController::class, extraSerializedData)
        c.analyticsContext.value =
            AnalyticsContext.PageContext(
                activity.parentAnalyticsContext,
                data?.collectionTitle ?: "",
                "videos"
            )
        return c
    }

    override fun navigateToVideoPlayerPage(videoPlayerPageNavigationData: DefaultVideoPlayerPageNavigationData) {
        // Runs in lifecycleScope, so starting the player is cancelled if this activity is
        // destroyed first. The controller's current analytics context is passed along.
        this.lifecycleScope.launch {
            WatchHubVideoPlayerActivity.launch(
                this@VideoPosterListActivity,
                androidLocationService,
                videoPlayerPageNavigationData,
                this@VideoPosterListActivity.viewModelController.currentAnalyticsContext
            )
        }
    }

    companion object {
        /**
         * The navigation data is encoded with the same serializer that createViewModelController
         * decodes with. The extra keys must match wherever these values are read back.
         */
        fun intent(context: Context, navigationData: VideoPosterListNavigationData, analyticsContext: AnalyticsContext?, forceNightMode: Boolean): Intent {
            return Intent(context, VideoPosterListActivity::class.java)
                .extraSerializedData(
                    JsonParserFactory.navigation.encodeToString(VideoPosterListNavigationData.serializer(), navigationData)
                )
                .putExtra("InstanceState.ParentAnalyticsContext", analyticsContext)
                .putExtra("InstanceState.ForceNightMode", forceNightMode)
        }
    }
}
