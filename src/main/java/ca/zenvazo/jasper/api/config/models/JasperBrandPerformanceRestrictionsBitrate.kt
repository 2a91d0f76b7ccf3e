package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * A maximum bitrate for the listed device models.
 */
@Serializable
data class JasperBrandPerformanceRestrictionsBitrate(
    val enabled: Boolean? = null,
    val devices: List<String>? = null,
    val maximumBitrateInKbps: Int? = null,
) {
    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandPerformanceRestrictionsBitrate()
    }
}

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandPerformanceRestrictionsBitrate?.mergeWith(other: JasperBrandPerformanceRestrictionsBitrate): JasperBrandPerformanceRestrictionsBitrate {
    if (this == null) return other
    return JasperBrandPerformanceRestrictionsBitrate(
        enabled = other.enabled ?: enabled,
        devices = other.devices ?: devices,
        maximumBitrateInKbps = other.maximumBitrateInKbps ?: maximumBitrateInKbps,
    )
}

/** Unset counts as disabled. */
val JasperBrandPerformanceRestrictionsBitrate.enabledOrDefault: Boolean
    get() = enabled ?: false

val JasperBrandPerformanceRestrictionsBitrate.devicesOrDefault: List<String>
    get() = devices ?: emptyList()

val JasperBrandPerformanceRestrictionsBitrate.maximumBitrateInKbpsOrDefault: Int
    get() = maximumBitrateInKbps ?: 0
