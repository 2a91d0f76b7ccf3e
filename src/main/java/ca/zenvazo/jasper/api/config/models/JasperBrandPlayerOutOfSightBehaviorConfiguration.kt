package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * What the player does when scrolled out of sight (see JasperOutOfSightBehaviorType).
 */
@Serializable
data class JasperBrandPlayerOutOfSightBehaviorConfiguration(
    val behavior: String? = null,
) {
    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandPlayerOutOfSightBehaviorConfiguration()
    }
}

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandPlayerOutOfSightBehaviorConfiguration?.mergeWith(other: JasperBrandPlayerOutOfSightBehaviorConfiguration): JasperBrandPlayerOutOfSightBehaviorConfiguration {
    if (this == null) return other
    return JasperBrandPlayerOutOfSightBehaviorConfiguration(
        behavior = other.behavior ?: behavior,
    )
}
