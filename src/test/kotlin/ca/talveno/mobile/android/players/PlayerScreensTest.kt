package ca.talveno.mobile.android.players

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartStatics
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.players.multiplex.MultiplexActivity
import ca.talveno.mobile.android.players.nexplayer.NexPlayerActivity
import ca.talveno.mobile.android.players.zaldenex.FDPlayerActivity
import ca.talveno.mobile.android.waitFor
import ca.talveno.mobile.android.waitForTexts
import ca.talveno.mobile.android.watchhub.videoplayer.WatchHubVideoPlayerActivity
import ca.zenvazo.jasper.common.ui.JasperMobilePlayerView
import ca.zenvazo.jasper.player.models.JasperContent
import com.evtara.media.player.model.AxisContentId
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationData
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationDataType
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersivePlayerNavigationData
import com.evtara.media.sdk.viewmodel.player.timeslice.TimeSlicePlayerNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.DefaultVideoPlayerPageNavigationData
import contentserver.ContentServerRouting
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Each player screen started as the app opens it, on the app's own graph (App started as Android
 * starts it, its Koin and Dagger modules): what the screen shows first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [ShadowSurfaceViewWithSurface::class])
class PlayerScreensTest {
    @get:Rule
    val appStatics = AppStartStatics()

    @get:Rule
    val playerScreen = PlayerScreenRule()

    private fun startApp(): App = (RuntimeEnvironment.getApplication() as App).also(AppHost::start)

    private fun idle(ms: Long) {
        val deadline = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    // The player screen shows the streaming data usage notice first. No translations are loaded here, so the app's i18n
    // shows each text's key.
    private fun assertAsksFirstAboutStreamingDataUsage(controller: ActivityController<out Activity>) {
        idle(500)
        val notice = controller.get().findViewById<View>(R.id.streaming_data_usage)!!
        assertTrue(notice.isShown)
        assertTrue(AppHost.texts(notice).contains("Data usage"))
        // It fills the screen, its texts one under the other.
        val title = notice.findViewById<View>(R.id.player_fullscreen_title)
        val description = notice.findViewById<View>(R.id.player_fullscreen_description)
        val screen = notice.parent as View
        waitFor { notice.takeIf { it.width == screen.width && it.height == screen.height && title.bottom <= description.top } }
        controller.pause().stop().destroy()
    }

    private fun startTimeslicePlayer(): ActivityController<FDPlayerActivity> {
        startApp()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        NavigationUtils.navigateToTimesliceVideo(
            host,
            JsonParserFactory.navigation.encodeToString(
                TimeSlicePlayerNavigationData.serializer(),
                TimeSlicePlayerNavigationData(isLive = true, timeSliceContentId = 11, thumbnailUrl = null, gameStatusNavigationData = GameStatusNavigationData("nhl", "e-1"))
            )
        )
        return Robolectric.buildActivity(FDPlayerActivity::class.java, shadowOf(host).nextStartedActivity).setup()
    }

    @Test
    fun theImmersivePlayerAsksFirstAboutStreamingDataUsage() {
        startApp()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        NavigationUtils.navigateToImmersiveVideo(
            host,
            JsonParserFactory.navigation.encodeToString(
                ImmersivePlayerNavigationData.serializer(),
                ImmersivePlayerNavigationData(isLive = true, multiViewContentId = 12, thumbnailUrl = null, gameStatusNavigationData = GameStatusNavigationData("nhl", "e-1"))
            )
        )
        val controller = Robolectric.buildActivity(NexPlayerActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        assertAsksFirstAboutStreamingDataUsage(controller)
    }

    @Test
    fun theTimeslicePlayerAsksFirstAboutStreamingDataUsage() {
        assertAsksFirstAboutStreamingDataUsage(startTimeslicePlayer())
    }

    // Once the notice, the phone state permission and video on mobile networks are answered, the player asks the content
    // API for its content's packages (on the 5G phone's network that AppHost.start gives).
    @Test
    fun theTimeslicePlayerAsksForItsContentOnceItsNoticesAreAnswered() {
        val server = MockWebServer().apply { (dispatcher as QueueDispatcher).setFailFast(true) }
        System.setProperty(ContentServerRouting.SERVER_URL_SETTING, server.url("/").toString())
        val controller = startTimeslicePlayer()
        playerScreen.answerNotices(controller.get())
        waitFor { server.takeRequest(0, TimeUnit.SECONDS)?.takeIf { it.path == "/capi.media-platform.example/contents/11/contentPackages" } }
        controller.pause().stop().destroy()
        System.clearProperty(ContentServerRouting.SERVER_URL_SETTING)
        server.shutdown()
    }

    // The page's header follows the content its Jasper player plays: a link gave a video's id alone, the player plays the next.
    @Test
    fun theWatchHubPlayerPageHeaderFollowsItsJasperPlayer() {
        val app = startApp()
        val intent = WatchHubVideoPlayerActivity.intent(
            app, DefaultVideoPlayerPageNavigationData(VideoViewData(AxisContentId(77)), showRecommendations = false), null, null
        )
        val controller = Robolectric.buildActivity(WatchHubVideoPlayerActivity::class.java, intent).setup()
        idle(500)

        val player = find(controller.get().window.decorView, JasperMobilePlayerView::class.java)!!
        player.onContentChanged(JasperContent("en", "Peaks coach on the loss", contentId = "78", durationInSeconds = 60f, isLive = false))
        waitForTexts(controller.get().window.decorView) { "Peaks coach on the loss" in it }
        controller.pause().stop().destroy()
    }

    @Test
    fun theMultiplexOfACollectionOffersToAddAnEvent() {
        val app = startApp()
        val intent = MultiplexActivity.intent(app, MultiplexNavigationData(MultiplexNavigationDataType.CollectionMultiplexNavigationData("c-1")))
        val controller = Robolectric.buildActivity(MultiplexActivity::class.java, intent).setup()
        idle(500)

        // No translations are loaded here, so the app's i18n shows each text's key.
        assertEquals(listOf("Add an event"), AppHost.texts(controller.get().window.decorView))
        controller.pause().stop().destroy()
    }
}
