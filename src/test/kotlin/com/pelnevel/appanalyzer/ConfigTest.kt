package com.pelnevel.appanalyzer

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfigTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("ConfigTest", Context.MODE_PRIVATE)

    @Test
    fun storedAddressesAreEncryptedAndLoadedInClear() {
        StringCrypto.init(null)
        val stored = StringCrypto.encrypt("localhost:8080")
        prefs.edit().putString("apiURL", stored).putString("licenseKey", "").commit()

        Config(context, prefs)

        assertNotEquals("localhost:8080", stored)
        assertEquals("localhost:8080", Config.getApiUrl())
        // An empty stored key means no licence; nothing is decrypted in its place.
        assertEquals("", Config.getLicenseKey())
    }

    @Test
    fun aggressiveModeForcesShortIntervalsAndStampsItsStart() {
        prefs.edit().putBoolean("aggressiveMode", true).putInt("locationUpdateFrequency", 50000)
            .putInt("radioSamplingFrequency", 5000).commit()

        Config(context, prefs)

        assertEquals(10000, Config.locationUpdateFrequency)
        assertEquals(10000, Config.radioSamplingFrequency)
        assertNotEquals(-1L, prefs.getLong("aggressiveModeEnabledOn", -1))
    }

    @Test
    fun aStoredAggressiveModeKeepsItsDuration() {
        prefs.edit().putBoolean("aggressiveMode", true).putLong("aggressiveModeEnabledOn", 5000)
            .putLong("aggressiveModeDuration", 600000).commit()

        Config(context, prefs)

        assertEquals(600000L, Config.aggressiveModeDuration)
    }

    @Test
    fun omitListOverridesSaveFlagsAndRadioSwitch() {
        prefs.edit().putString("datasetToOmit0", "gnss").putString("datasetToOmit1", "active_app_connection")
            .putBoolean("saveTrafficSamples", false).putBoolean("collectRadioData", false).commit()

        Config(context, prefs)

        assertTrue(Config.saveTrafficSamples)
        assertFalse(Config.saveActiveAppData)
        assertFalse(Config.isDatasetEnabled("gnss"))
        assertTrue(Config.isDatasetEnabled("session"))
        assertFalse(Config.isDatasetEnabled("radio_lte"))
    }
}
