package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Blackouts: the check of regional broadcast rights, and the image shown while blacked out.
 */
@Serializable
data class JasperBrandPlayerBlackoutConfiguration(
    val enabled: Boolean? = null,
    val imageUrl: String? = null,
    val pulseIntervalInSeconds: Int? = null,
) {
    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandPlayerBlackoutConfiguration()
    }
}

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandPlayerBlackoutConfiguration?.mergeWith(other: JasperBrandPlayerBlackoutConfiguration): JasperBrandPlayerBlackoutConfiguration {
    if (this == null) return other
    return JasperBrandPlayerBlackoutConfiguration(
        enabled = other.enabled ?: enabled,
        imageUrl = other.imageUrl ?: imageUrl,
        pulseIntervalInSeconds = other.pulseIntervalInSeconds ?: pulseIntervalInSeconds,
    )
}

/** Unset counts as false. */
val JasperBrandPlayerBlackoutConfiguration?.isEnabled: Boolean
    get() = this?.enabled ?: false

@JvmName("isEnabledOrDefault")
fun JasperBrandPlayerBlackoutConfiguration?.isEnabled(): Boolean = isEnabled

/** The configured image, or none. */
fun JasperBrandPlayerBlackoutConfiguration?.imageUrlOrDefault(): String? = this?.imageUrl

/** 60 s where unset. */
fun JasperBrandPlayerBlackoutConfiguration?.getPulseIntervalInSecondsOrDefault(): Int =
    this?.pulseIntervalInSeconds ?: 60
