package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Restrictions that spare weak devices, for live and on-demand content.
 */
@Serializable
data class JasperBrandPlayerPerformanceRestrictionsConfiguration(
    val live: JasperBrandPlayerPerformanceRestrictionsSection? = null,
    val vod: JasperBrandPlayerPerformanceRestrictionsSection? = null,
) {
    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandPlayerPerformanceRestrictionsConfiguration()
    }
}

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandPlayerPerformanceRestrictionsConfiguration?.mergeWith(other: JasperBrandPlayerPerformanceRestrictionsConfiguration): JasperBrandPlayerPerformanceRestrictionsConfiguration {
    if (this == null) return other
    return JasperBrandPlayerPerformanceRestrictionsConfiguration(
        live = other.live?.let { live.mergeWith(it) } ?: live,
        vod = other.vod?.let { vod.mergeWith(it) } ?: vod,
    )
}
