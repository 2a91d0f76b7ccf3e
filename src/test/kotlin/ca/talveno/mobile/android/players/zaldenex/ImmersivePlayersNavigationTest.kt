package ca.talveno.mobile.android.players.zaldenex

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.players.nexplayer.NexPlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The immersive players' navigation (the eligibility dialog's two choices, and each player's switch to the other):
 * the timeslice video opens the FD player, the immersive video the NexPlayer one, each with the navigation data.
 */
@RunWith(RobolectricTestRunner::class)
class ImmersivePlayersNavigationTest {
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()

    @Before
    fun setUp() {
        // The app's instance holds the video players' owner, which a start asks to leave picture-in-picture first
        setAppInstance(App())
    }

    @After
    fun tearDown() {
        setAppInstance(null)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun setAppInstance(app: App?) {
        App::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, app)
    }

    @Test
    fun theTimesliceVideoOpensTheFdPlayerAndTheImmersiveVideoTheNexPlayer() {
        val activity = controller.get()

        NavigationUtils.navigateToTimesliceVideo(activity, """{"eventId":"1"}""")
        val timeslice = shadowOf(activity).nextStartedActivity
        assertEquals(FDPlayerActivity::class.java.name, timeslice.component?.className)
        assertEquals("""{"eventId":"1"}""", timeslice.getStringExtra("KEY_SERIALIZED_DATA"))

        NavigationUtils.navigateToImmersiveVideo(activity, """{"eventId":"2"}""")
        val immersive = shadowOf(activity).nextStartedActivity
        assertEquals(NexPlayerActivity::class.java.name, immersive.component?.className)
        assertEquals("""{"eventId":"2"}""", immersive.getStringExtra("KEY_SERIALIZED_DATA"))
    }
}
