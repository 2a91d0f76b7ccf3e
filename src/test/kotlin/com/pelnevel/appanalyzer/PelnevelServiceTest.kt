package com.pelnevel.appanalyzer

import android.content.Intent
import android.os.Build
import android.os.Looper.getMainLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTrafficStats
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PelnevelServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        ShadowTrafficStats.restoreDefaults()
        PelnevelServiceHelper.instance = null
        PelnevelServiceHelper.broadcastReceiver = null
        PelnevelServiceHelper.listenerRegistry = null
        PelnevelService.lastStartTime = 0
        Config.localMode = false
        Config.setBlacklisted(false)
        // The stopped sender's flag is static and only a sender started outside local mode clears it.
        ReportsSender::class.java.getDeclaredField("stopped").apply { isAccessible = true }.setBoolean(null, false)
    }

    @Test
    fun startedServiceMeasuresTrafficAndWritesItsReports() {
        // Local mode: no API address, so nothing is sent and no licence key is needed.
        val intent = Intent(app, PelnevelService::class.java)
            .putExtra("settingsChanged", true)
            .putExtra("localMode", true)
        val service = Robolectric.buildService(PelnevelService::class.java, intent).create().startCommand(0, 1)
        shadowOf(getMainLooper()).idle()

        assertTrue(PelnevelService.started)
        val monitor = service.get().helper.monitorThread
        assertTrue(monitor.isAlive)
        // A device seen for the first time is reported: its row is in the device CSV report.
        val reports = File(app.filesDir, "pelnevel_qoe_monitor/reports")
        assertTrue(File(reports, "device/v1-device.csv").readText().contains(Build.MODEL))

        // Two seconds of cellular traffic, then none: the monitor thread measures one session and
        // reports it when the traffic stops.
        var bytes = 0
        var packets = 0
        val session = File(reports, "session")
        val end = System.currentTimeMillis() + 180000
        while (System.currentTimeMillis() < end && (session.listFiles()?.firstOrNull()?.length() ?: 0L) == 0L) {
            if (System.currentTimeMillis() < end - 178000) {
                bytes += 5000
                packets += 5
                ShadowTrafficStats.setTotalTxBytes(bytes)
                ShadowTrafficStats.setTotalRxBytes(bytes)
                ShadowTrafficStats.setTotalTxPackets(packets)
                ShadowTrafficStats.setTotalRxPackets(packets)
                ShadowTrafficStats.setMobileTxBytes(bytes)
                ShadowTrafficStats.setMobileRxBytes(bytes)
                ShadowTrafficStats.setMobileTxPackets(packets)
                ShadowTrafficStats.setMobileRxPackets(packets)
            }
            shadowOf(getMainLooper()).idle()
            Thread.sleep(100)
        }
        assertTrue(session.listFiles()!!.single().readLines().isNotEmpty())

        service.destroy()
        monitor.join(5000)
        assertFalse(monitor.isAlive)
        assertFalse(PelnevelService.started)
        assertFalse(PelnevelServiceHelper.initialized)
    }

    @Test
    fun restartedServiceLeavesOneUsageListenerRegistered() {
        val intent = Intent(app, PelnevelService::class.java)
            .putExtra("settingsChanged", true)
            .putExtra("localMode", true)
        Robolectric.buildService(PelnevelService::class.java, intent).create().startCommand(0, 1).destroy()
        // A start within 200 ms of the last one is ignored.
        PelnevelService.lastStartTime = 0
        val service = Robolectric.buildService(PelnevelService::class.java, intent).create().startCommand(0, 1)
        shadowOf(getMainLooper()).idle()

        val listeners = MonitorHub::class.java.getDeclaredField("listeners").apply { isAccessible = true }
            .get(PelnevelServiceHelper.listenerRegistry) as List<*>
        val usageListeners = listeners.count { it is AppUsageLogic }
        service.destroy()
        assertEquals(1, usageListeners)
    }

    @Test
    fun blacklistedServiceStopsWithoutStartingTheMonitor() {
        val intent = Intent(app, PelnevelService::class.java)
            .putExtra("settingsChanged", true)
            .putExtra("localMode", true)
            .putExtra("blacklisted", true)
        val service = Robolectric.buildService(PelnevelService::class.java, intent).create().startCommand(0, 1)
        shadowOf(getMainLooper()).idle()

        assertFalse(PelnevelService.started)
        assertFalse(PelnevelServiceHelper.initialized)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
    }
}
