package ca.talveno.mobile.android.players.zaldenex

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartRule
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.players.PlayerScreenRule
import ca.talveno.mobile.android.players.ShadowSurfaceViewWithSurface
import ca.talveno.mobile.android.waitFor
import com.airbnb.lottie.LottieAnimationView
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.player.timeslice.TimeSlicePlayerNavigationData
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The FD (timeslice) player of a venue's content, its notices answered: the kiosk's camera groups show, each playing
 * the camera group animation at the frame its markers give, the rink's left, right and bottom groups apart; a tap toggles
 * the overlay, whose parts stand apart inside the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [ShadowSurfaceViewWithSurface::class])
class FDPlayerCameraGroupsTest {
    @get:Rule
    val start = AppStartRule()

    @get:Rule
    val playerScreen = PlayerScreenRule()

    @Test
    fun theKiosksCameraGroupsShowApart() {
        // Venue 12's kiosk in the configuration; content 542's package and its camera groups at the kiosk.
        start.configure(""""leagues": [""" to """"immersiveFeatures": {"timeslicePlayer": {"venues": {"12": {"fd4DSSServiceBaseUrl":
            "https://fd-4dss.example/v3", "fdKioskApiBaseUrl": "https://fd-kiosk.example/v4", "fdKioskApiVersion": "v4"}}}}, "leagues": [""")
        start.serve("capi.media-platform.example/contents/542/contentPackages/index.json", """{"Items":[{"Id":95,"Name":"Arena ring"}]}""")
        start.serve("capi.media-platform.example/contentPackages/95/externalVideo", """{"AccessToken": "fd-token-95", "IsDRM": false}""")
        start.serve("fd-kiosk.example/v4/content/95", """{"data": {"stream_data": {"streaming": "rtsp://fd-stream.example/live/95",
            "camera_group_list": [{"id": 1, "name": "Ring", "is_default_group": true, "default_channel": 3, "channel_list": [1, 2, 3]},
            {"id": 2, "name": "Bench", "default_channel": 7, "channel_list": [6, 7]}]}}}""")
        val main = start.startReturningUser()
        NavigationUtils.navigateToTimesliceVideo(
            main,
            JsonParserFactory.navigation.encodeToString(
                TimeSlicePlayerNavigationData.serializer(),
                TimeSlicePlayerNavigationData(isLive = true, timeSliceContentId = 542, thumbnailUrl = null, venueId = 12, gameStatusNavigationData = GameStatusNavigationData("league-hockey", "e-1"))
            )
        )
        val controller = Robolectric.buildActivity(FDPlayerActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        playerScreen.answerNotices(controller.get())

        waitFor {
            listOf(R.id.timeslice_camera_group1, R.id.timeslice_camera_group2)
                .map { controller.get().findViewById<CameraGroupView>(it).findViewById<LottieAnimationView>(R.id.player_timeslice_camera_group_image) }
                .takeIf { groups -> groups.all { it.isShown && it.composition?.getMarker(CameraGroupView.MARKER_INACTIVE) != null } }
        }
        val player = controller.get()
        assertApart(player.binding.fdplayerCameraGrouping, 3)

        // A tap on the video hides the overlay shown at the start, a second brings it back: the back button and the title
        // at the top, the loading in the centre (the play/pause's place once the stream opens), the seek row at the bottom
        val overlay = player.binding.overlay
        val screen = player.window.decorView
        fun tap() = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
            .forEach { screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, screen.width / 2f, screen.height / 2f, 0)) }
        tap()
        waitFor { overlay.root.takeUnless { it.isShown } }
        tap()
        waitFor { overlay.root.takeIf { it.isShown } }
        val parts = overlay.root as ViewGroup
        assertApart(parts, 5)
        parts.children.filter { it.isShown }.forEach { assertTrue("$it outside", Rect(0, 0, screen.width, screen.height).contains(it.box())) }
        assertTrue(overlay.timesliceOverlayBack.bottom <= overlay.immersiveOverlayLoading.top)
        assertTrue(overlay.immersiveOverlayLoading.bottom <= overlay.timesliceInfo.top)
        controller.pause().stop().destroy()
    }

    /** At least [count] of [parent]'s children shown, none over another. */
    private fun assertApart(parent: ViewGroup, count: Int) {
        val shown = parent.children.filter { it.isShown && it.width > 0 && it.height > 0 }.toList()
        assertFalse("${shown.size} shown", shown.size < count)
        shown.forEachIndexed { i, a ->
            shown.drop(i + 1).forEach { b -> assertFalse("$a over $b", Rect.intersects(a.box(), b.box())) }
        }
    }

    private fun View.box() = Rect(left, top, right, bottom)
}
