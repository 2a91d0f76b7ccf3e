package ca.zenvazo.jasper.analytics.braze

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.models.JasperBrandBrazeAnalyticsConfiguration

/**
 * Holds the brand configurations for the Braze integration module.
 *
 * @param brandAnalyticsConfiguration Configuration specifics of a particular [JasperBrand].
 * @param versionEnforcementEnabled Whether version enforcement is enabled.
 */
@JasperInternalAPI
data class JasperPlatformBrazeAnalyticsConfiguration(
    val brandAnalyticsConfiguration: JasperBrandBrazeAnalyticsConfiguration,
    val versionEnforcementEnabled: Boolean,
)
