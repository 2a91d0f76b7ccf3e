package ca.zenvazo.lib.vidi.player.cast

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ca.zenvazo.lib.vidi.player.R
import ca.zenvazo.lib.vidi.player.cast.view.VidiAbstractCastActivity
import ca.zenvazo.lib.vidi.player.cast.view.VidiCastPlayerView
import ca.zenvazo.lib.vidi.player.cast.view.VidiCastView
import ca.zenvazo.lib.vidi.player.cast.view.VidiExpandedCastView
import androidx.mediarouter.media.MediaRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A cast screen: its content under the toolbar with the cast player over it, whose expanded
 * controller shows the receiver's position and seeks from its buttons.
 */
@RunWith(RobolectricTestRunner::class)
class CastScreenTest {

    class ScreenActivity : VidiAbstractCastActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(TextView(this).apply { id = View.generateViewId(); text = "Content" })
        }
    }

    /** The screen's cast menu item may start the process-wide media router: let it go with this test. */
    @After
    fun tearDown() {
        MediaRouter.resetGlobalRouter()
    }

    @Test
    fun theScreensContentSitsUnderTheToolbarAndBackLeavesWithTheControllerCollapsed() {
        val controller = Robolectric.buildActivity(ScreenActivity::class.java).setup()
        val activity = controller.get()

        val content = activity.findViewById<FrameLayout>(R.id.container).getChildAt(0) as TextView
        assertEquals("Content", content.text)
        assertTrue(activity.supportActionBar != null)
        val player = activity.findViewById<VidiCastPlayerView>(R.id.vidiCastPlayerView)
        assertFalse(player.collapseView())

        player.toggleView()
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theExpandedControllerShowsTheReceiversPositionAndSeeksTenSecondsFromIt() {
        val activity = Robolectric.buildActivity(ScreenActivity::class.java).setup().get()
        val expanded = activity.findViewById<VidiExpandedCastView>(R.id.expandedCastView)
        val seeks = mutableListOf<Int>()
        expanded.viewListener = object : VidiCastView.ViewListener {
            override fun updatePosition(positionMs: Int) { seeks += positionMs }
        }
        expanded.findViewById<android.widget.SeekBar>(R.id.expandedSeekbar).max = 120_000

        expanded.castListener.onPlayerPositionUpdated(30_500)
        expanded.findViewById<View>(R.id.expandedFF).performClick()
        expanded.findViewById<View>(R.id.expandedRW).performClick()

        assertEquals("0:30", expanded.findViewById<TextView>(R.id.expandedElapsed).text.toString())
        assertEquals(listOf(40_500, 20_500), seeks)
    }
}
