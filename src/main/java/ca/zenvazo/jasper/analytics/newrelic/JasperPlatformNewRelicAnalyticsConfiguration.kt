/*
 * Bundles a brand analytics configuration with a version enforcement flag, forming the
 * configuration type that the platform provider's configure call accepts.
 */
package ca.zenvazo.jasper.analytics.newrelic

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.models.JasperBrandNewRelicAnalyticsConfiguration

@JasperInternalAPI
data class JasperPlatformNewRelicAnalyticsConfiguration(
    val brandAnalyticsConfiguration: JasperBrandNewRelicAnalyticsConfiguration,
    val versionEnforcementEnabled: Boolean
)
