package com.pelnevel.appanalyzer

import android.content.Intent
import android.os.Build
import android.os.Looper.getMainLooper
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PelnevelServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        PelnevelServiceHelper.instance = null
        PelnevelServiceHelper.broadcastReceiver = null
        PelnevelServiceHelper.listenerRegistry = null
        PelnevelService.lastStartTime = 0
        Config.localMode = false
        // The service's stop leaves the sender's static stopped flag set; other tests create a sender without starting it.
        ReportsSender::class.java.getDeclaredField("stopped").apply { isAccessible = true }.setBoolean(null, false)
    }

    @Test
    fun startedServiceBuildsTheMonitorAndWritesTheDeviceReport() {
        // Local mode: no API address, so nothing is sent and no licence key is needed.
        val intent = Intent(app, PelnevelService::class.java)
            .putExtra("settingsChanged", true)
            .putExtra("localMode", true)
        val service = Robolectric.buildService(PelnevelService::class.java, intent).create().startCommand(0, 1)
        shadowOf(getMainLooper()).idle()

        assertTrue(PelnevelService.started)
        assertTrue(PelnevelServiceHelper.initialized)
        val monitor = service.get().helper.monitorThread
        assertTrue(monitor.isAlive)
        // A device seen for the first time is reported: its row is in the device CSV report.
        val report = File(app.filesDir, "pelnevel_qoe_monitor/reports/device/v1-device.csv")
        assertTrue(report.readText().contains(Build.MODEL))

        service.destroy()
        monitor.join(5000)
        assertFalse(monitor.isAlive)
        assertFalse(PelnevelService.started)
        assertFalse(PelnevelServiceHelper.initialized)
    }
}
