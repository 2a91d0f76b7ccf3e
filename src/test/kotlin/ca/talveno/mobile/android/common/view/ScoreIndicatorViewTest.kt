package ca.talveno.mobile.android.common.view

import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import ca.talveno.mobile.android.R
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The players' score indicator (in the FD and NexPlayer layouts) inflates through the app's binding mapper with its two
 * team rows inside its content, the part that collapsing the indicator hides.
 */
@RunWith(RobolectricTestRunner::class)
class ScoreIndicatorViewTest {
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theTeamRowsAreInTheCollapsibleContent() {
        val indicator = ScoreIndicatorView(controller.get())

        val content = indicator.findViewById<ViewGroup>(R.id.content)
        assertNotNull(content.findViewById(R.id.left_team))
        assertNotNull(content.findViewById(R.id.right_team))
    }
}
