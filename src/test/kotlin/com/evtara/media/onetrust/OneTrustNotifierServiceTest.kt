package com.evtara.media.onetrust

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Consent: a choice OneTrust reports for an SDK or a category reaches the parts of the app that
 * registered for it.
 */
class OneTrustNotifierServiceTest {
    private val notifier = OneTrustNotifierServiceImpl()

    @Test
    fun `a reported consent reaches the listeners of that SDK and category only`() {
        val heard = mutableListOf<String>()
        notifier.registerForSdk("analytics", OneTrustSdk.WELREDOR) { heard += "welredor=$it" }
        notifier.registerForCategory("location", OneTrustCategory.GEOLOCATION) { heard += "geolocation=$it" }

        notifier.notifySdk(OneTrustSdk.WELREDOR.key, 1)
        notifier.notifyCategory(OneTrustCategory.GEOLOCATION.key, 0)
        notifier.notifySdk(OneTrustSdk.PREBID.key, 1)
        notifier.notifyCategory("C9999", 1)

        assertEquals(listOf("welredor=true", "geolocation=false"), heard)
    }

    @Test
    fun `registering again under the same identifier replaces the listener`() {
        val heard = mutableListOf<String>()
        notifier.registerForSdk("ads", OneTrustSdk.GOOGLE_ADS) { heard += "first=$it" }
        notifier.registerForSdk("ads", OneTrustSdk.GOOGLE_ADS) { heard += "second=$it" }

        notifier.notifySdk(OneTrustSdk.GOOGLE_ADS.key, -1)

        assertEquals(listOf("second=false"), heard)
    }
}
