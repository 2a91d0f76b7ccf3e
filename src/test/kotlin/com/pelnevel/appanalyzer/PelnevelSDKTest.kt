package com.pelnevel.appanalyzer

import android.app.Application
import android.app.job.JobScheduler
import android.content.Context
import android.net.ConnectivityManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PelnevelSDKTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val jobs get() = app.getSystemService(JobScheduler::class.java)!!.allPendingJobs

    @Test
    fun startHandsTheServiceItsEndpointsAndSchedulesTheJob() {
        // No licence key is made: the service gets the empty key the host passed.
        assertTrue(PelnevelSDK.start(app, "", "localhost:8443", "localhost", 4600, true))

        val intent = shadowOf(app).nextStartedService
        assertEquals("com.pelnevel.appanalyzer.PelnevelService", intent.component!!.className)
        assertEquals("https://localhost:8443", intent.getStringExtra("apiURL"))
        assertEquals(4600, intent.getIntExtra("probePort", -1))
        assertTrue(intent.getBooleanExtra("runAsJobService", false))
        assertEquals("com.pelnevel.appanalyzer.PelnevelJobService", jobs.single().service.className)

        PelnevelSDK.stop(app)
        assertTrue(jobs.isEmpty())
        assertTrue(shadowOf(app).nextStartedService.getBooleanExtra("actionStop", false))
    }

    @Test
    fun disableKeepsTheMonitorDownUntilEnabled() {
        PelnevelSDK.disable(app)
        assertTrue(PelnevelSDK.isDisabled(app))
        PelnevelSDK.startMonitor(app)
        assertTrue(jobs.isEmpty())

        PelnevelSDK.enable(app)
        assertFalse(PelnevelSDK.isDisabled(app))
        assertEquals(1, jobs.size)
    }

    @Test
    fun limitsAreRaisedToTheirMinimum() {
        PelnevelSDK.setDataExpiration(app, 3)
        PelnevelSDK.setMaximumDatabaseSize(app, 5)
        PelnevelSDK.showHud(app, 9)

        assertEquals(7, PelnevelSDK.getDataExpiration(app))
        assertEquals(7 * 86400000, shadowOf(app).nextStartedService.getIntExtra("actionSetDbMaxAge", -1))
        assertEquals(10, PelnevelSDK.getMaximumDatabaseSize(app))
        assertEquals(10, shadowOf(app).nextStartedService.getIntExtra("actionSetDbMaxSize", -1))
        assertEquals(0, shadowOf(app).nextStartedService.getIntExtra("actionShowHUD", -1))
    }

    @Test
    fun latencyTestWithoutNetworkReportsANetworkError() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        var result: LatencyResult? = null

        PelnevelSDK.getLatency(app, "localhost", 10, 10, 0, object : LatencyListener {
            override fun onResult(r: LatencyResult) { result = r }
            override fun onMeasurement(latency: Double, received: Int) {}
            override fun onIPAddressResolved(address: String) {}
        })

        assertEquals(LatencyResult.Error.NETWORK, result!!.error)
    }
}
