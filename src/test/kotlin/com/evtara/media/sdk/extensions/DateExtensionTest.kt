package com.evtara.media.sdk.extensions

import korlibs.time.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.TimeZone

/** A date turned into a calendar of the device's zone keeps its day. */
class DateExtensionTest {
    @Test
    fun aDateInAZoneWestOfUtcKeepsItsDay() {
        val toronto = object : TimeZoneProvider {
            override fun getDefaultTimeZone(): TimeZone = TimeZone.getTimeZone("America/Toronto")
        }

        assertEquals(Date(2024, 3, 15), Date(2024, 3, 15).toCalendar(false, toronto).toDate())
    }
}
