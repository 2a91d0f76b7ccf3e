package com.evtara.media.player.android

import android.os.Looper
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.mediarouter.media.MediaRouter
import ca.talveno.mobile.android.closeActivities
import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The compose host of the mobile player: each view it shows lands in its player state, and the
 * window stays awake until the last player on screen leaves.
 */
@RunWith(RobolectricTestRunner::class)
class JasperComposeViewTest {
    private val backend = JasperBackendConfiguration.CAPI(destinationCode = "dest", brand = JasperBrand.AWE)

    /** The player's cast button starts the process-wide media router: let it go with this test's application and activity. */
    @After
    fun tearDown() {
        closeActivities()
        MediaRouter.resetGlobalRouter()
    }

    @Test
    fun theScreenStaysOnUntilTheLastPlayerLeaves() {
        // The player's cast button reads the colours of an AppCompat theme.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar)
        val activity = controller.setup().get()
        val firstState = JasperComposePlayerState()
        val secondState = JasperComposePlayerState()
        var firstShown by mutableStateOf(true)
        var secondShown by mutableStateOf(true)
        activity.setContent {
            Column {
                if (firstShown) JasperComposeView(null, firstState, backend, setupOnShown = true)
                if (secondShown) JasperComposeView(null, secondState, backend, setupOnShown = true)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(firstState.jasperMobilePlayerView)
        assertNotNull(secondState.jasperMobilePlayerView)
        assertTrue(activity.keepsScreenOn())

        firstShown = false
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.keepsScreenOn())

        secondShown = false
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.keepsScreenOn())
    }

    private fun ComponentActivity.keepsScreenOn() =
        window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0
}
