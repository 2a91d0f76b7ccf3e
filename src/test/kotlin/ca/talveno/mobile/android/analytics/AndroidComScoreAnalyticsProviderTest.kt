package ca.talveno.mobile.android.analytics

import org.robolectric.RuntimeEnvironment
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AndroidComScoreAnalyticsProviderTest {
    private fun <T> await(read: () -> T?): T? {
        val end = System.currentTimeMillis() + 180_000
        while (System.currentTimeMillis() < end) {
            read()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun publisher(): PublisherConfiguration? =
        Analytics.getConfiguration().getPublisherConfiguration("YOUR_COMSCORE_PUBLISHER_ID")

    @Test
    fun startsOnceAndLabelsTheUsersConsent() {
        val provider = AndroidComScoreAnalyticsProvider(RuntimeEnvironment.getApplication())
        // The client is added, then Comscore started, on the IO dispatcher.
        val first = await { publisher()?.takeIf { Analytics.isStarted() } }
        assertTrue(first != null)

        // A second provider finds the publisher already configured and keeps it.
        AndroidComScoreAnalyticsProvider(RuntimeEnvironment.getApplication())
        Thread.sleep(200)

        provider.updateUserConsent(false)
        assertEquals("0", await { publisher()?.getPersistentLabel("cs_ucfr") })
        provider.updateUserConsent(true)
        assertEquals("1", await { publisher()?.getPersistentLabel("cs_ucfr")?.takeIf { it == "1" } })
        assertTrue(publisher() === first)
    }
}
