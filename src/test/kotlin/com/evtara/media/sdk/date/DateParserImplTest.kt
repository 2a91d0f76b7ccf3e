package com.evtara.media.sdk.date

import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.helper.formatter.LocaleIdentifier
import korlibs.time.Date
import org.junit.Assert.assertEquals
import org.junit.Test

/** A date is read with the pattern of the locale asked for, and in its language. */
class DateParserImplTest {
    @Test
    fun aFrenchDateIsReadWithItsFrenchMonthName() {
        val parser = DateParserFactoryImpl(Brands.TSN).createDateParser(LocalizedDateTimeFormat.LongDateMonthDayYear)

        assertEquals(Date(2024, 4, 12), parser.tryParseDateOrNull("12 avril 2024", LocaleIdentifier.FR_CA)?.local?.date)
    }
}
