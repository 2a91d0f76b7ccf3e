package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * The performance restrictions of one kind of content.
 */
@Serializable
data class JasperBrandPlayerPerformanceRestrictionsSection(
    val bitrate: JasperBrandPerformanceRestrictionsBitrate? = null,
) {
    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandPlayerPerformanceRestrictionsSection()
    }
}

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandPlayerPerformanceRestrictionsSection?.mergeWith(other: JasperBrandPlayerPerformanceRestrictionsSection): JasperBrandPlayerPerformanceRestrictionsSection {
    if (this == null) return other
    return JasperBrandPlayerPerformanceRestrictionsSection(
        bitrate = other.bitrate?.let { bitrate.mergeWith(it) } ?: bitrate,
    )
}
