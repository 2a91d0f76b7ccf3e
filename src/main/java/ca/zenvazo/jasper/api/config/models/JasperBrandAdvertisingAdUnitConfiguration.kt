package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * The ad unit of the ad requests: its type and path, and the default or hierarchy ad units.
 */
@Serializable
data class JasperBrandAdvertisingAdUnitConfiguration(
    val type: String? = null,
    val pathSegment: String? = null,
    val default: JasperBrandAdvertisingAdUnitDefaultConfiguration? = null,
    val hierarchy: JasperBrandAdvertisingAdUnitHierarchyConfiguration? = null,
) {
    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandAdvertisingAdUnitConfiguration()
    }
}

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandAdvertisingAdUnitConfiguration?.mergeWith(other: JasperBrandAdvertisingAdUnitConfiguration): JasperBrandAdvertisingAdUnitConfiguration {
    if (this == null) return other
    return JasperBrandAdvertisingAdUnitConfiguration(
        type = other.type ?: type,
        pathSegment = other.pathSegment ?: pathSegment,
        default = other.default?.let { default?.mergeWith(it) ?: it } ?: default,
        hierarchy = other.hierarchy?.let { hierarchy?.mergeWith(it) ?: it } ?: hierarchy,
    )
}
