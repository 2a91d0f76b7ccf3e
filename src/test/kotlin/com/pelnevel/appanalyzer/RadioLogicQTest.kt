package com.pelnevel.appanalyzer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.CellIdentityLteBuilder
import org.robolectric.shadows.CellInfoLteBuilder
import org.robolectric.shadows.CellSignalStrengthLteBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RadioLogicQTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val saved = mutableListOf<Any>()
    // The reports' store records what the reporter hands it.
    private val store = Proxy.newProxyInstance(DataStore::class.java.classLoader, arrayOf(DataStore::class.java)) { _, method, args ->
        if (method.name == "saveRadio") saved.add(args[0])
        null
    } as DataStore

    private fun lteCell(registered: Boolean, ci: Int, rsrp: Int) = CellInfoLteBuilder.newBuilder()
        .setRegistered(registered)
        .setTimeStampNanos(SystemClock.elapsedRealtimeNanos())
        .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc("302").setMnc("720").setCi(ci).setTac(77).setPci(5).setEarfcn(2850).build())
        .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(rsrp).setRsrq(-10).build())
        .build()

    @Test
    fun registeredLteCellIsReportedWithItsSignalAndNeighboursAreNot() {
        val config = Config(context, context.getSharedPreferences("RadioLogicQTest", Context.MODE_PRIVATE))
        val radio = RadioLogicQ(context, Handler(Looper.getMainLooper()), null, Reporter(context, config, store),
            NetInfo(context), LocationLogicDummy())
        radio.start()

        // Radios are sent at most once a sampling interval (1 s) from the last send.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        radio.reportRadios(listOf(lteCell(true, 1234567, -95), lteCell(false, 7654321, -110)), null, false)
        ShadowLooper.getAllLoopers().forEach { shadowOf(it).idle() }

        val lte = saved.single() as RadioLte
        assertEquals(1234567, lte.cellId)
        assertEquals(-95, lte.rsrp)
        assertEquals("302", lte.cellMcc)
        radio.stop()
    }
}
