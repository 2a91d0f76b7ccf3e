package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

@Serializable
data class JasperMParticleAnalyticsPulseConfiguration(
    val enabled: Boolean? = null,
    val frequencyDuringAdsInSeconds: Int? = null,
    val frequencyDuringPlaybackInSeconds: Int? = null,
) {
    companion object {
        const val PULSE_ENABLED_DEFAULT = false
        const val PULSE_FREQUENCY_DURING_PLAYBACK_IN_SECONDS_DEFAULT = 30
        const val PULSE_FREQUENCY_DURING_ADS_IN_SECONDS_DEFAULT = 5

        /**
         * Every field of DEFAULT is null; it does not carry the constant values above.
         */
        val DEFAULT = JasperMParticleAnalyticsPulseConfiguration()
    }
}

/**
 * Merges two [JasperMParticleAnalyticsPulseConfiguration] models.
 *
 * The model passed as the receiver will be treated as the "base" while the "other" model passed as
 * the function parameter will be treated as the "overriding" model. Null properties found on the
 * "overriding" model will resolve to the properties found on the "base" model.
 */
fun JasperMParticleAnalyticsPulseConfiguration?.mergeWith(
    other: JasperMParticleAnalyticsPulseConfiguration,
): JasperMParticleAnalyticsPulseConfiguration {
    // A null base returns other unchanged, nulls included.
    if (this == null) {
        return other
    }
    // Each field falls back on its own: other(enabled = true) over base(enabled = false,
    // frequencyDuringAdsInSeconds = 10) gives true, 10 and a null playback frequency.
    return JasperMParticleAnalyticsPulseConfiguration(
        enabled = other.enabled ?: this.enabled,
        frequencyDuringAdsInSeconds = other.frequencyDuringAdsInSeconds ?: this.frequencyDuringAdsInSeconds,
        frequencyDuringPlaybackInSeconds = other.frequencyDuringPlaybackInSeconds
            ?: this.frequencyDuringPlaybackInSeconds,
    )
}

/** Whether pulses are sent; unset counts as [JasperMParticleAnalyticsPulseConfiguration.PULSE_ENABLED_DEFAULT]. */
val JasperMParticleAnalyticsPulseConfiguration.isEnabled: Boolean
    get() = enabled ?: JasperMParticleAnalyticsPulseConfiguration.PULSE_ENABLED_DEFAULT

val JasperMParticleAnalyticsPulseConfiguration.frequencyDuringAdsInSecondsOrDefault: Int
    get() = frequencyDuringAdsInSeconds
        ?: JasperMParticleAnalyticsPulseConfiguration.PULSE_FREQUENCY_DURING_ADS_IN_SECONDS_DEFAULT

val JasperMParticleAnalyticsPulseConfiguration.frequencyDuringPlaybackInSecondsOrDefault: Int
    get() = frequencyDuringPlaybackInSeconds
        ?: JasperMParticleAnalyticsPulseConfiguration.PULSE_FREQUENCY_DURING_PLAYBACK_IN_SECONDS_DEFAULT
