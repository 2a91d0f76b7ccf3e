package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * The Braze analytics of the player.
 */
@Serializable
data class JasperBrandBrazeAnalyticsConfiguration(
    val enabled: Boolean? = null,
    val activeForLive: Boolean? = null,
)

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandBrazeAnalyticsConfiguration?.mergeWith(other: JasperBrandBrazeAnalyticsConfiguration): JasperBrandBrazeAnalyticsConfiguration {
    if (this == null) return other
    return JasperBrandBrazeAnalyticsConfiguration(
        enabled = other.enabled ?: enabled,
        activeForLive = other.activeForLive ?: activeForLive,
    )
}
