package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * The Comscore analytics of the player.
 */
@Serializable
data class JasperBrandComscoreAnalyticsConfiguration(
    val enabled: Boolean? = null,
    /** The station code Comscore reports when the content names none. */
    val defaultStationCode: Int? = null,
)

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandComscoreAnalyticsConfiguration?.mergeWith(other: JasperBrandComscoreAnalyticsConfiguration): JasperBrandComscoreAnalyticsConfiguration {
    if (this == null) return other
    return JasperBrandComscoreAnalyticsConfiguration(
        enabled = other.enabled ?: enabled,
        defaultStationCode = other.defaultStationCode ?: defaultStationCode,
    )
}
