package com.evtara.media.ads

import android.location.Location
import android.os.Looper
import com.amazon.device.ads.AdRegistration
import com.evtara.media.ads.configuration.BMAdAmazonAPSConfiguration
import com.evtara.media.ads.configuration.BMAdPrebidConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.prebid.mobile.PrebidMobile
import org.prebid.mobile.TargetingParams
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BMAdConfiguratorTest {
    private val targeting = BMAdConfigurator.targetingParameters

    @After
    fun tearDown() {
        targeting.consentGathered.value = false
        targeting.prebidConsent.value = false
        targeting.apsConsent.value = false
        targeting.smartIdConsent.value = false
        targeting.smartId.value = null
        targeting.knownLastLocation = null
        BMAdConfigurator.prebidConfiguration = null
        BMAdConfigurator.amazonConfiguration = null
        BMAdConfigurator.testAdInventory = false
        idle()
    }

    @Test
    fun prebidStartsOnlyOnceConsentIsGatheredAndGiven() {
        BMAdConfigurator.prebidConfiguration = BMAdPrebidConfiguration("account-consent", "https://prebid.invalid")
        BMAdConfigurator.initialize(RuntimeEnvironment.getApplication())
        targeting.prebidConsent.value = true
        idle()
        assertNotEquals("account-consent", PrebidMobile.getPrebidServerAccountId())

        targeting.consentGathered.value = true
        idle()
        assertEquals("account-consent", PrebidMobile.getPrebidServerAccountId())
    }

    @Test
    fun prebidTargetingFollowsSmartIdConsentAndLocation() {
        targeting.consentGathered.value = true
        targeting.prebidConsent.value = true
        targeting.smartId.value = "smart-1"
        BMAdConfigurator.prebidConfiguration = BMAdPrebidConfiguration("account-targeting", "https://prebid.invalid")
        BMAdConfigurator.initialize(RuntimeEnvironment.getApplication())
        idle()
        assertNull(TargetingParams.getExtDataDictionary()["smartId"])

        targeting.smartIdConsent.value = true
        targeting.knownLastLocation = Location("test").apply {
            latitude = 45.5
            longitude = -73.5
        }
        idle()
        assertEquals(setOf("smart-1"), TargetingParams.getExtDataDictionary()["smartId"])
        assertEquals(45.5f, TargetingParams.getUserLatitude())

        targeting.smartIdConsent.value = false
        idle()
        assertNull(TargetingParams.getExtDataDictionary()["smartId"])
    }

    @Test
    fun disabledApsWaitsForNothingAndEnabledApsStartsWithConsent() {
        BMAdConfigurator.amazonConfiguration = BMAdAmazonAPSConfiguration("aps-app").apply { enabled = false }
        targeting.consentGathered.value = true
        targeting.apsConsent.value = true
        BMAdConfigurator.initialize(RuntimeEnvironment.getApplication())
        idle()
        assertFalse(AdRegistration.isInitialized())

        BMAdConfigurator.testAdInventory = true
        BMAdConfigurator.amazonConfiguration = BMAdAmazonAPSConfiguration("aps-app")
        BMAdConfigurator.initialize(RuntimeEnvironment.getApplication())
        idle()
        assertTrue(AdRegistration.isInitialized())
        assertTrue(AdRegistration.isTestMode())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
