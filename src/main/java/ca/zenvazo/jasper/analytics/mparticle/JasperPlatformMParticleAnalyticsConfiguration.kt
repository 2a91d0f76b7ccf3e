/*
 * Bundles the brand's mParticle settings with a version enforcement flag. It is the configuration
 * type bound by the mParticle analytics provider interface.
 */
package ca.zenvazo.jasper.analytics.mparticle

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.models.JasperMParticleAnalyticsConfiguration

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
@JasperInternalAPI
data class JasperPlatformMParticleAnalyticsConfiguration(
    val brandAnalyticsConfiguration: JasperMParticleAnalyticsConfiguration,
    val versionEnforcementEnabled: Boolean
)
