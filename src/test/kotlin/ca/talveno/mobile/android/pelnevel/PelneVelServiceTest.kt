package ca.talveno.mobile.android.pelnevel

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.evtara.media.sdk.model.configuration.pelnevel.PelneVelConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's PelneVel service starts the measurement SDK once with the configured licence key and
 * endpoints, and stops it.
 */
@RunWith(RobolectricTestRunner::class)
class PelneVelServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun theConfiguredMeasurementStartsOnceAndStops() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar)
        val service = pelneVel(controller.setup().get())
        val configuration = PelneVelConfiguration(true, "key-1", "receiver.test:8443", "probe.test", 4600, 30)

        service.startPelneVel(configuration)
        service.startPelneVel(configuration)
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(app).nextStartedService
        assertEquals("key-1", started.getStringExtra("licenseKey"))
        assertEquals("https://receiver.test:8443", started.getStringExtra("apiURL"))
        assertEquals(4600, started.getIntExtra("probePort", -1))
        assertNull(shadowOf(app).nextStartedService)

        service.stopPelneVel()
        assertTrue(shadowOf(app).nextStartedService.getBooleanExtra("actionStop", false))
        controller.destroy()
    }
}
