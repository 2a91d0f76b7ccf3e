/*
 * Serializable settings: an enabled flag and a tracking server base URL, each null when absent.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandAdobeHeartbeatAnalyticsConfiguration(
    val enabled: Boolean? = null,
    val trackingServerBaseUrl: String? = null,
)
