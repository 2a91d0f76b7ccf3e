package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * The playback speed picker.
 */
@Serializable
data class JasperBrandPlayerPlaybackSpeedConfiguration(
    val enabled: Boolean? = null,
    val speeds: List<Double>? = null,
) {
    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandPlayerPlaybackSpeedConfiguration()
    }
}

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandPlayerPlaybackSpeedConfiguration?.mergeWith(other: JasperBrandPlayerPlaybackSpeedConfiguration): JasperBrandPlayerPlaybackSpeedConfiguration {
    if (this == null) return other
    return JasperBrandPlayerPlaybackSpeedConfiguration(
        enabled = other.enabled ?: enabled,
        speeds = other.speeds ?: speeds,
    )
}
