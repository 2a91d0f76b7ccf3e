package com.pelnevel.appanalyzer

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseHelperDataDBTest {

    @Test
    fun radioReportsAreStoredUnsentInTheirTypesTable() {
        val db = DatabaseHelperDataDB.getInstance(RuntimeEnvironment.getApplication())
        val lte = RadioLte().apply { cellId = 1234; rsrp = -95; timeStamp = 42 }
        val wifi = RadioWifi().apply { ssid = "home"; linkSpeed = 300 }

        db.insert(lte)
        db.insert(wifi)
        db.insert(MissingCoverageReport()) // no table here: left out

        db.readableDatabase.rawQuery("SELECT cell_id, rsrp, sent, timestamp FROM radio_lte", null).use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(listOf(1234L, -95L, 0L, 42L), (0..3).map { i -> it.getLong(i) })
        }
        db.readableDatabase.rawQuery("SELECT ssid, link_speed FROM radio_wifi", null).use {
            it.moveToFirst()
            assertEquals("home", it.getString(0))
            assertEquals(300, it.getInt(1))
        }
    }
}
