package ca.talveno.mobile.android.watchhub

import android.view.MotionEvent
import android.view.View
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartRule
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.players.PlayerScreenRule
import ca.talveno.mobile.android.players.ShadowSurfaceViewWithSurface
import ca.talveno.mobile.android.waitFor
import ca.talveno.mobile.android.watchhub.videoplayer.WatchHubVideoPlayerActivity
import ca.zenvazo.jasper.common.ui.JasperMobilePlayerView
import com.evtara.media.player.model.AxisContentId
import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.sdk.viewmodel.watchhub.DefaultVideoPlayerPageNavigationData
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A tap on the watch hub's Jasper player reaches the player view (media3's own controller is off), which shows the app's
 * controls: the seek bar across the seek row; the up-next card waits for the content's end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [ShadowSurfaceViewWithSurface::class])
class WatchHubPlayerControlsTest {
    @get:Rule
    val start = AppStartRule()

    @get:Rule
    val playerScreen = PlayerScreenRule()

    @Test
    fun aTapOnThePlayerShowsTheAppsControls() {
        // The brand's player configuration, content 77 (its next, 78) and its manifest
        File(javaClass.getResource("/jasper-streaming")!!.toURI()).copyRecursively(start.data)
        start.serve("capi.media-platform.example/destinations/tsn_digital/platforms/android/bond/contents/77/contentPackages/5/manifest.mpd", "${start.url}/media/manifest.mpd")
        val app = start.launch()
        val intent = WatchHubVideoPlayerActivity.intent(app, DefaultVideoPlayerPageNavigationData(VideoViewData(AxisContentId(77)), showRecommendations = false), null, null)
        val controller = Robolectric.buildActivity(WatchHubVideoPlayerActivity::class.java, intent).setup()
        val screen = controller.get().window.decorView
        val player = waitFor { (screen.findViewById<View>(R.id.playerView)?.parent as? JasperMobilePlayerView)?.takeIf { !it.findViewById<View>(R.id.loadingOverlay).isShown } }

        // Once loaded (its loading overlay gone), the player is laid out and its controls hidden
        assertFalse(player.findViewById<View>(R.id.seekBar).isShown)
        val center = IntArray(2).also(player::getLocationInWindow).let { floatArrayOf(it[0] + player.width / 2f, it[1] + player.height / 2f) }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, center[0], center[1], 0)) }
        // The player stands in the page's Compose content, which lays its views out on a drawn frame
        val seekBar = waitFor { AppHost.layoutCompose(screen); player.findViewById<View>(R.id.seekBar).takeIf { it.isShown && it.width > 0 } }
        assertTrue(seekBar.width > player.width / 2)
        assertFalse(player.findViewById<View>(R.id.upNextCard).isShown)
        controller.pause().stop().destroy()
    }
}
