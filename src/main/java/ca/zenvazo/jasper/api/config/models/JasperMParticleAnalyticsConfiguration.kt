package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so a payload may omit either key.
 */
@Serializable
data class JasperMParticleAnalyticsConfiguration(
    val enabled: Boolean? = null,
    val pulse: JasperMParticleAnalyticsPulseConfiguration? = null
)
