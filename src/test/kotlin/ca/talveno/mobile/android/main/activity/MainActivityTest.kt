package ca.talveno.mobile.android.main.activity

import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.main.fragment.TabbingSectionFragment
import com.evtara.media.sdk.model.configuration.navigation.menu.MenuSection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The main screen, started once the startup screen handed the configuration to App: when the app
 * splash is over, the bottom bar shows the configuration's sections and the first one's section
 * screen opens.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun showsTheFirstBottomSectionAfterTheSplash() {
        // TODO(draft): App.instance.setConfiguration(<a small configuration with Home and Scores>)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        App.instance.splashScreenCompleted.value = true
        ShadowLooper.idleMainLooper()

        assertEquals(0, activity.binding.bottomNavigation.selectedIndex)
        assertTrue(activity.currentTabbingSectionFragment is TabbingSectionFragment)
    }
}
