package ca.zenvazo.jasper.analytics.comscore

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.models.JasperBrandComscoreAnalyticsConfiguration

@JasperInternalAPI
data class JasperPlatformComscoreAnalyticsConfiguration(
    val brandComscoreAnalyticsConfiguration: JasperBrandComscoreAnalyticsConfiguration,
    val versionEnforcementEnabled: Boolean,
)
