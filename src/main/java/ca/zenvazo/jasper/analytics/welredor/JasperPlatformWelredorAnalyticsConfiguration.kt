package ca.zenvazo.jasper.analytics.welredor

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.models.JasperBrandWelredorAnalyticsConfiguration

/**
 * Pairs the brand's Welredor settings with the version enforcement flag.
 */
@JasperInternalAPI
data class JasperPlatformWelredorAnalyticsConfiguration(
    val brandWelredorAnalyticsConfiguration: JasperBrandWelredorAnalyticsConfiguration,
    val versionEnforcementEnabled: Boolean
)
