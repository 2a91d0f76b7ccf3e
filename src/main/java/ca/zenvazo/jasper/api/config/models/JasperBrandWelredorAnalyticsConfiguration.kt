package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * The Welredor analytics of the player.
 */
@Serializable
data class JasperBrandWelredorAnalyticsConfiguration(
    val enabled: Boolean? = null,
)

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandWelredorAnalyticsConfiguration?.mergeWith(other: JasperBrandWelredorAnalyticsConfiguration): JasperBrandWelredorAnalyticsConfiguration {
    if (this == null) return other
    return JasperBrandWelredorAnalyticsConfiguration(
        enabled = other.enabled ?: enabled,
    )
}

/** Unset counts as disabled. */
val JasperBrandWelredorAnalyticsConfiguration?.isEnabled: Boolean
    get() = this?.enabled ?: false
