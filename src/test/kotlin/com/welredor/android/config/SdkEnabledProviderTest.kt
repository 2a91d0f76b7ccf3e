package com.welredor.android.config

import com.welredor.android.config.api.model.SdkConfiguration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SdkEnabledProviderTest {

    private fun provider(manufacturer: String = "Google", os: String = "14", appVersion: String? = "5.2.1") =
        SdkEnabledProvider(manufacturer, os, "ca.talveno.mobile.android", appVersion, "1.6.0")

    @Test
    fun oldAndroidVersionsAreOffByDefaultAndAConfiguredListReplacesTheDefaults() {
        assertFalse(provider(os = "4.4.2").isSdkEnabled(SdkConfiguration()))
        assertTrue(provider(os = "14").isSdkEnabled(SdkConfiguration()))
        // An empty list for the platform bans nothing, not even the default versions.
        assertTrue(provider(os = "4.4.2").isSdkEnabled(SdkConfiguration(disableOs = mapOf("android" to emptyList()))))
        assertFalse(provider(os = "14").isSdkEnabled(SdkConfiguration(disableOs = mapOf("android" to listOf("1?")))))
    }

    @Test
    fun amazonDevicesAreLookedUpUnderTheirOwnKey() {
        assertTrue(provider(manufacturer = "Amazon", os = "4.4.2").isSdkEnabled(SdkConfiguration()))
        assertFalse(provider(manufacturer = "Amazon", os = "4.5.1").isSdkEnabled(SdkConfiguration()))
        assertTrue(provider(manufacturer = "Amazon", os = "7").isSdkEnabled(SdkConfiguration(disableOs = mapOf("android" to listOf("7")))))
    }

    @Test
    fun bannedSdkAndAppVersionsTurnTheSdkOff() {
        assertFalse(provider().isSdkEnabled(SdkConfiguration(disableSdk = listOf("1.6.*"))))
        assertTrue(provider().isSdkEnabled(SdkConfiguration(disableSdk = listOf("1.5.*"))))
        val bannedApp = SdkConfiguration(disableApp = mapOf("ca.talveno.*" to listOf("5.2.*")))
        assertFalse(provider().isSdkEnabled(bannedApp))
        assertTrue(provider(appVersion = "5.3.0").isSdkEnabled(bannedApp))
        // Dots are literal: "5.2.*" does not match "5x2.1".
        assertTrue(provider(appVersion = "5x2.1").isSdkEnabled(bannedApp))
    }
}
