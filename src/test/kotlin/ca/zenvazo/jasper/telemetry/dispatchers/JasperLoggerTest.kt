package ca.zenvazo.jasper.telemetry.dispatchers

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The player's log: what it prints, and the debug log it keeps for the debug overlay. */
@RunWith(RobolectricTestRunner::class)
class JasperLoggerTest {

    @Test
    fun aPublishedDebugLogKeepsItsEntries() {
        val logger = JasperLogger().apply { logLevel = JasperLogger.LogLevel.DEBUG }
        logger.d("Player", "loaded")
        val published = logger.debugLogStack.value!!
        logger.d("Player", "playing")

        assertEquals(listOf("D/Player: loaded"), published.toList())
    }
}
