package ca.talveno.mobile.android.players.nexplayer

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartRule
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.players.PlayerScreenRule
import ca.talveno.mobile.android.players.ShadowSurfaceViewWithSurface
import ca.talveno.mobile.android.waitFor
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersivePlayerNavigationData
import com.nexstreaming.nexplayerengine.NexVideoRenderer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The multiview (NexPlayer) player in portrait, its notices answered and its cameras fetched: the main camera right under
 * the game status, full width at 16:9, playing the selected camera's renderer; the cameras' title under it and the cameras
 * side by side below, each at 16:9; once the overlay has hidden, a tap in the main camera's middle shows it, its title inside it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [ShadowSurfaceViewWithSurface::class])
class NexPlayerLayoutTest {
    @get:Rule
    val start = AppStartRule()

    @get:Rule
    val playerScreen = PlayerScreenRule()

    @Test
    fun theMainCameraStandsUnderTheGameStatusAndTheCamerasUnderIt() {
        start.serve("capi.media-platform.example/contents/541/contentPackages/index.json", """{"Items":[{"Id":91,"Name":"Main"},{"Id":92,"Name":"Bench cam"}]}""")
        listOf(91, 92).forEach { start.serve("capi.media-platform.example/contents/541/contentPackages/$it/manifest.mpd", "https://media.example/541/$it/manifest.mpd") }
        val main = start.startReturningUser()
        NavigationUtils.navigateToImmersiveVideo(
            main,
            JsonParserFactory.navigation.encodeToString(
                ImmersivePlayerNavigationData.serializer(),
                ImmersivePlayerNavigationData(isLive = true, multiViewContentId = 541, thumbnailUrl = null, gameStatusNavigationData = GameStatusNavigationData("league-hockey", "e-1"))
            )
        )
        val controller = Robolectric.buildActivity(NexPlayerActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val player = controller.get()
        playerScreen.answerNotices(player)
        // The cameras are fetched again on the next location update, which a resume asks for.
        controller.pause().resume()

        val cameras = waitFor { player.findViewById<MultiviewCamerasContainer>(R.id.cameras_container).takeIf { it.isShown && it.childCount == 2 } }
        val root = player.findViewById<View>(R.id.multiview_main_container)
        val mainCamera = waitFor { player.findViewById<View>(R.id.main_camera_container).takeIf { it.width > 0 } }
        assertEquals(player.findViewById<View>(R.id.game_status).bottom, mainCamera.top)
        assertEquals(root.width, mainCamera.width)
        assertTrue(player.findViewById<View>(R.id.cameras_title).top >= mainCamera.bottom)
        assertTrue((0 until cameras.childCount).map { cameras.getChildAt(it) }.all { it.width > 0 && it.height >= it.width * 9 / 16 })
        assertTrue((mainCamera as ViewGroup).children.any { it is NexVideoRenderer })

        // The overlay shown at the start hides by itself; a tap in the main camera's middle, on the selected camera's renderer
        // (which has no action), shows it again.
        val overlay = player.findViewById<ViewGroup>(R.id.overlay)
        waitFor { overlay.takeUnless { it.isShown } }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            player.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), it, mainCamera.width / 2f, mainCamera.top + mainCamera.height / 2f, 0))
        }
        val title = waitFor { overlay.children.filterIsInstance<TextView>().firstOrNull { it.id == View.NO_ID && it.isShown } }
        assertTrue(title.top >= 0)
        controller.pause().stop().destroy()
    }
}
