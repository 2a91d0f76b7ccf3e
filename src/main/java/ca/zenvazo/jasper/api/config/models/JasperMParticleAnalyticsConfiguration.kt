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

/**
 * Merges two [JasperMParticleAnalyticsConfiguration] models.
 *
 * The model passed as the receiver will be treated as the "base" while the "other" model passed as
 * the function parameter will be treated as the "overriding" model. Null properties found on the
 * "overriding" model will resolve to the properties found on the "base" model.
 */
fun JasperMParticleAnalyticsConfiguration?.mergeWith(
    other: JasperMParticleAnalyticsConfiguration,
): JasperMParticleAnalyticsConfiguration {
    // A null base returns other unchanged, so its null fields stay null.
    if (this == null) return other

    val hasMParticleEnabledFlag = other.enabled ?: this.enabled
    // When both sides carry a pulse block, the two are merged field by field with this.pulse as
    // base; otherwise whichever one is non-null is used.
    val pulseConfiguration = other.pulse?.let { thisPulseConfig ->
        pulse?.mergeWith(thisPulseConfig) ?: thisPulseConfig
    } ?: this.pulse

    return JasperMParticleAnalyticsConfiguration(
        enabled = hasMParticleEnabledFlag,
        pulse = pulseConfiguration,
    )
}
