package ca.talveno.mobile.android.watchhub

import android.graphics.Color
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartRule
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.players.PlayerScreenRule
import ca.talveno.mobile.android.players.ShadowSurfaceViewWithSurface
import ca.talveno.mobile.android.waitFor
import ca.talveno.mobile.android.watchhub.videoplayer.WatchHubVideoPlayerActivity
import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.common.ui.JasperMobilePlayerView
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperPlayerInstanceListener
import ca.zenvazo.jasper.viewmodels.player.preview.JasperPreviewOverlayViewModel
import com.dralanor.trikot.streams.reactive.Publishers
import com.evtara.media.player.model.AxisContentId
import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.sdk.viewmodel.watchhub.DefaultVideoPlayerPageNavigationData
import java.io.File
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A tap on the watch hub's Jasper player reaches the player view (media3's own controller is off), which shows the app's
 * controls: the seek bar across the seek row, the remaining time light; the up-next card waits for the content's end, then
 * stands above the controls and clear of the centre buttons, whatever its title.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [ShadowSurfaceViewWithSurface::class])
class WatchHubPlayerControlsTest {
    @get:Rule
    val start = AppStartRule()

    @get:Rule
    val playerScreen = PlayerScreenRule()

    private var controller: ActivityController<WatchHubVideoPlayerActivity>? = null
    private val players = Publishers.behaviorSubject<JasperKorePlayer>()

    @After
    fun closePlayer() {
        controller?.pause()?.stop()?.destroy()
        JasperBootstrap.playerInstanceListener = null
    }

    @Test
    fun aTapOnThePlayerShowsTheAppsControls() {
        val player = tapPlayer()
        // The player stands in the page's Compose content, which lays its views out on a drawn frame
        val seekBar = waitFor { AppHost.layoutCompose(screen()); player.findViewById<View>(R.id.seekBar).takeIf { it.isShown && it.width > 0 } }
        assertTrue(seekBar.width > player.width / 2)
        assertFalse(player.findViewById<View>(R.id.upNextCard).isShown)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theUpNextCardStandsAboveTheControls() {
        // The brand's up next with its card (on the start's device); content 77's ten minutes played past the trigger, 15 s before their end
        // Its next content (78) with a long title
        val player = tapPlayer {
            start.serve("capi.media-platform.example/destinations/tsn_digital/platforms/android/contents/78/index.json",
                """{"Id": "78", "Name": "Peaks coach on the loss in overtime", "Type": "stream", "Media": {"Id": "8", "Name": "Live"}}""")
            it.replace("enabledWithoutUi", "enabledWithUi")
        }
        waitFor { players.value }.seekTo(591_000)
        val card = waitFor { AppHost.layoutCompose(screen()); player.findViewById<View>(R.id.upNextCard).takeIf { it.isShown && it.height > 0 } }
        fun View.box() = IntArray(2).also(::getLocationInWindow).let { Rect(it[0], it[1], it[0] + width, it[1] + height) }
        assertTrue(card.box().bottom <= player.findViewById<View>(R.id.seek).box().top)
        listOf(R.id.fullscreenButton, R.id.playPauseButton, R.id.skipForwardButton).forEach {
            assertFalse(Rect.intersects(card.box(), player.findViewById<View>(it).box()))
        }
        // The remaining time light on the black player
        assertTrue(Color.luminance(player.findViewById<TextView>(R.id.remainingTime).currentTextColor) > 0.5f)
    }

    /** The player of content 77 (its next, 78) with the brand's player configuration ([configure] edits it), loaded and tapped. */
    private fun tapPlayer(configure: (String) -> String = { it }): JasperMobilePlayerView {
        File(javaClass.getResource("/jasper-streaming")!!.toURI()).copyRecursively(start.data)
        File(start.data, "config.streaming.example/v20251209/tsn/production/android/jasperConfig.json").apply { writeText(configure(readText())) }
        start.serve("capi.media-platform.example/destinations/tsn_digital/platforms/android/bond/contents/77/contentPackages/5/manifest.mpd", "${start.url}/media/manifest.mpd")
        JasperBootstrap.playerInstanceListener = object : JasperPlayerInstanceListener {
            override val koreInstance = players
            override val previewInstance = Publishers.behaviorSubject<JasperPreviewOverlayViewModel>()
            override fun destroy() {}
        }
        val app = start.launch()
        val intent = WatchHubVideoPlayerActivity.intent(app, DefaultVideoPlayerPageNavigationData(VideoViewData(AxisContentId(77)), showRecommendations = false), null, null)
        controller = Robolectric.buildActivity(WatchHubVideoPlayerActivity::class.java, intent).setup()
        val screen = screen()
        val player = waitFor { (screen.findViewById<View>(R.id.playerView)?.parent as? JasperMobilePlayerView)?.takeIf { !it.findViewById<View>(R.id.loadingOverlay).isShown } }

        // Once loaded (its loading overlay gone), the player is laid out and its controls hidden
        assertFalse(player.findViewById<View>(R.id.seekBar).isShown)
        val center = IntArray(2).also(player::getLocationInWindow).let { floatArrayOf(it[0] + player.width / 2f, it[1] + player.height / 2f) }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, center[0], center[1], 0)) }
        return player
    }

    private fun screen() = controller!!.get().window.decorView
}
