package com.zenvazo.grandpool.date

import com.zenvazo.grandpool.helper.formatter.GPLocaleIdentifier
import korlibs.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class GPDateFormatterImplTest {
    // Noon UTC stays on the same day in every zone from UTC-11 to UTC+11.
    private val date = DateTime(2024, 1, 8, 12, 0, 0).utc

    @Test
    fun formatsWithTheLocalesPatternAndNames() {
        assertEquals(
            "Mon, Jan 8",
            GPDateFormatterImpl(GPLocalizedDateTimeFormat.GPShortDate, GPLocaleIdentifier.EN_CA).formatDate(date)
        )
        val french = GPDateFormatterImpl(GPLocalizedDateTimeFormat.GPShortDate, GPLocaleIdentifier.FR_CA).formatDate(date)
        assertTrue(french, french!!.startsWith("lun") && french.contains(", 8 "))
        assertNull(GPDateFormatterImpl(GPLocalizedDateTimeFormat.GPShortDate, GPLocaleIdentifier.EN_CA).formatDate(null))
    }
}
