package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * The NewRelic analytics of the player.
 */
@Serializable
data class JasperBrandNewRelicAnalyticsConfiguration(
    val enabled: Boolean? = null,
    /** Client- and server-side ads get their own tracker only when this is true. */
    val adsTrackingEnabled: Boolean? = null,
)

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandNewRelicAnalyticsConfiguration?.mergeWith(other: JasperBrandNewRelicAnalyticsConfiguration): JasperBrandNewRelicAnalyticsConfiguration {
    if (this == null) return other
    return JasperBrandNewRelicAnalyticsConfiguration(
        enabled = other.enabled ?: enabled,
        adsTrackingEnabled = other.adsTrackingEnabled ?: adsTrackingEnabled,
    )
}
