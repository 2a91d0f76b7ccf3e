package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * The attributes sent with every Index Exchange request (as JSON in "ix_ca").
 */
@Serializable
data class JasperBrandAdvertisingVideoAdIndexExchangeCommonAttributes(
    val optimizedPodDurations: List<Int>? = null,
)

/**
 * Merges [other] over these attributes: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandAdvertisingVideoAdIndexExchangeCommonAttributes?.mergeWith(
    other: JasperBrandAdvertisingVideoAdIndexExchangeCommonAttributes,
): JasperBrandAdvertisingVideoAdIndexExchangeCommonAttributes {
    if (this == null) return other
    return JasperBrandAdvertisingVideoAdIndexExchangeCommonAttributes(
        optimizedPodDurations = other.optimizedPodDurations ?: optimizedPodDurations,
    )
}
