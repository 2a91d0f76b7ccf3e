package ca.zenvazo.jasper.analytics.adobeheartbeat

import ca.zenvazo.jasper.api.config.models.JasperBrandAdobeHeartbeatAnalyticsConfiguration

/**
 * Data class holding helpful platform-dependent and brand-agnostic settings for Adobe Experience Cloud Heartbeat Configuration.
 *
 * @param brandAnalyticsConfiguration the brand's Adobe Experience Cloud Heartbeat configuration.
 * @param channel the heartbeat session channel.
 * @param videoPlatform the platform type of the video playback.
 * @param debugModeEnabled the flag to enable Adobe Experience Cloud debug logging
 * @param platformVersion the platform version for the stream
 * @param versionEnforcementEnabled the flag to control version enforcement
 */
data class JasperPlatformAdobeHeartbeatAnalyticsConfiguration(
    val brandAnalyticsConfiguration: JasperBrandAdobeHeartbeatAnalyticsConfiguration,
    val channel: String,
    val videoPlatform: String,
    val debugModeEnabled: Boolean,
    val platformVersion: String,
    val versionEnforcementEnabled: Boolean
)
