package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * The concurrent-stream check, and how often the player reports.
 */
@Serializable
data class JasperBrandPlayerConcurrencyConfiguration(
    val enabled: Boolean? = null,
    val pulseIntervalInSeconds: Int? = null,
) {
    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandPlayerConcurrencyConfiguration()
    }
}

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandPlayerConcurrencyConfiguration?.mergeWith(other: JasperBrandPlayerConcurrencyConfiguration): JasperBrandPlayerConcurrencyConfiguration {
    if (this == null) return other
    return JasperBrandPlayerConcurrencyConfiguration(
        enabled = other.enabled ?: enabled,
        pulseIntervalInSeconds = other.pulseIntervalInSeconds ?: pulseIntervalInSeconds,
    )
}

/** Unset counts as false. */
val JasperBrandPlayerConcurrencyConfiguration?.isEnabled: Boolean
    get() = this?.enabled ?: false

@JvmName("isEnabledOrDefault")
fun JasperBrandPlayerConcurrencyConfiguration?.isEnabled(): Boolean = isEnabled

/** 60 s where unset. */
fun JasperBrandPlayerConcurrencyConfiguration?.getPulseIntervalInSecondsOrDefault(): Int =
    this?.pulseIntervalInSeconds ?: 60
