package ca.talveno.mobile.android.players.nexplayer

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import ca.talveno.mobile.android.databinding.ActivityNexplayerBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The NexPlayer screen's cameras drawer, inflated with the screen's layout: its handle toggles the drawer, and the
 * cameras' column (the landscape container holding the cameras' scroll view) slides with the drawer's content.
 */
@RunWith(RobolectricTestRunner::class)
class MultiviewDrawerTest {
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theCamerasColumnSlidesWithTheDrawersContent() {
        val binding = ActivityNexplayerBinding.inflate(controller.get().layoutInflater)

        val content = binding.drawer.getChildAt(0)
        assertSame(binding.scrollViewContainerLandscape.parent, content)
        assertSame(binding.scrollView.parent, binding.scrollViewContainerLandscape)
        assertEquals(true, binding.handle.hasOnClickListeners())
    }
}
