package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Video ads: inserted by the client (CSAI), by the server (SSAI), or by live ad replacement (DLAR).
 */
@Serializable
data class JasperBrandAdvertisingVideoAdConfiguration(
    val csai: JasperBrandAdvertisingVideoAdCSAIConfiguration? = null,
    val ssai: JasperBrandAdvertisingVideoAdSSAIConfiguration? = null,
    val dlar: JasperBrandAdvertisingVideoAdDLARConfiguration? = null,
) {
    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandAdvertisingVideoAdConfiguration()
    }
}

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandAdvertisingVideoAdConfiguration?.mergeWith(other: JasperBrandAdvertisingVideoAdConfiguration): JasperBrandAdvertisingVideoAdConfiguration {
    if (this == null) return other
    return JasperBrandAdvertisingVideoAdConfiguration(
        csai = other.csai?.let { csai?.mergeWith(it) ?: it } ?: csai,
        ssai = other.ssai?.let { ssai?.mergeWith(it) ?: it } ?: ssai,
        dlar = other.dlar?.let { dlar?.mergeWith(it) ?: it } ?: dlar,
    )
}

/** Video ads play in on-demand content when the client or the server inserts them there. */
fun JasperBrandAdvertisingVideoAdConfiguration?.isEnabledForVOD(): Boolean =
    this?.csai.isEnabledForVOD() || this?.ssai.isEnabledForVOD()

/** Video ads play in live content when the client or the server inserts them there. */
fun JasperBrandAdvertisingVideoAdConfiguration?.isEnabledForLive(): Boolean =
    this?.csai.isEnabledForLive() || this?.ssai.isEnabledForLive()
