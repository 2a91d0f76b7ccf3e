package ca.zenvazo.jasper.common.analytics

import ca.zenvazo.jasper.analytics.mparticle.JasperPlatformMParticleAnalyticsConfiguration
import ca.zenvazo.jasper.analytics.versions.JasperUnavailableAnalyticsSDK
import ca.zenvazo.jasper.api.config.models.JasperMParticleAnalyticsConfiguration
import com.mparticle.MParticle
import com.mparticle.MParticleOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The analytics providers the player view hands to its core: the mParticle one only configures once the host app
 * has started mParticle, and one first used before that keeps failing.
 */
@RunWith(RobolectricTestRunner::class)
class AndroidAnalyticsProviderTest {
    private val configuration = JasperPlatformMParticleAnalyticsConfiguration(
        JasperMParticleAnalyticsConfiguration(enabled = true),
        versionEnforcementEnabled = false,
    )

    private fun configureOutcome(provider: AndroidAnalyticsProvider): List<Any> {
        val outcome = mutableListOf<Any>()
        provider.mParticleAnalyticsProvider.configure(configuration)
            .onSuccess { outcome += it }
            .onError { outcome += it }
        return outcome
    }

    @Test
    fun mParticleProviderConfiguresOnlyOnceTheHostStartedMParticle() {
        val context = RuntimeEnvironment.getApplication()
        val earlyProvider = AndroidAnalyticsProvider(context)

        val beforeStart = configureOutcome(earlyProvider)
        MParticle.start(MParticleOptions.builder(context).credentials("key", "secret").build())

        assertTrue(beforeStart.single() is JasperUnavailableAnalyticsSDK)
        assertEquals(listOf<Any>(Unit), configureOutcome(AndroidAnalyticsProvider(context)))
        assertTrue(configureOutcome(earlyProvider).single() is JasperUnavailableAnalyticsSDK)
    }
}
