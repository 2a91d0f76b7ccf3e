package ca.talveno.mobile.android.pelnevel

import android.app.job.JobScheduler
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PelneVelServiceTest {

    @Test
    fun startsMeasurementOnceFromTheConfigurationUntilStopped() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val activity = controller.setup().get()
        val app = activity.application
        val jobs = { app.getSystemService(JobScheduler::class.java)!!.allPendingJobs }
        val configuration = PelneVelConfiguration(
            enabled = true,
            receiverUrl = "localhost:8443",
            probeServerUrl = "localhost",
            probeServerPort = 4600,
            updateFrequencySeconds = 30,
        )
        val service = pelneVel(activity)

        service.startPelneVel(configuration)
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedService
        assertEquals("https://localhost:8443", started.getStringExtra("apiURL"))
        assertEquals(4600, started.getIntExtra("probePort", -1))
        assertEquals(1, jobs().size)

        // Already started: a second start does nothing.
        shadowOf(app).clearStartedServices()
        service.startPelneVel(configuration)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedService)

        service.stopPelneVel()
        assertTrue(jobs().isEmpty())
        assertTrue(shadowOf(app).nextStartedService.getBooleanExtra("actionStop", false))
    }
}
