package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Ultra-HD (4K) playback: whether it is on, and the device models left out.
 */
@Serializable
data class JasperBrandPlayerUHDConfiguration(
    val enabled: Boolean? = null,
    val excludedDevices: List<String>? = null,
) {
    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandPlayerUHDConfiguration()
    }
}

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandPlayerUHDConfiguration?.mergeWith(other: JasperBrandPlayerUHDConfiguration): JasperBrandPlayerUHDConfiguration {
    if (this == null) return other
    return JasperBrandPlayerUHDConfiguration(
        enabled = other.enabled ?: enabled,
        excludedDevices = other.excludedDevices ?: excludedDevices,
    )
}

/** Unset counts as disabled. */
val JasperBrandPlayerUHDConfiguration?.enabledOrDefault: Boolean
    get() = this?.enabled ?: false

val JasperBrandPlayerUHDConfiguration?.excludedDevicesOrDefault: List<String>
    get() = this?.excludedDevices ?: emptyList()
