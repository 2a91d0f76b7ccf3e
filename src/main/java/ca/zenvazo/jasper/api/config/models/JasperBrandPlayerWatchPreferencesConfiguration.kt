package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Watch preferences: the audio and text languages remembered per user.
 */
@Serializable
data class JasperBrandPlayerWatchPreferencesConfiguration(
    val enabled: Boolean? = null,
) {
    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandPlayerWatchPreferencesConfiguration()
    }
}

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandPlayerWatchPreferencesConfiguration?.mergeWith(other: JasperBrandPlayerWatchPreferencesConfiguration): JasperBrandPlayerWatchPreferencesConfiguration {
    if (this == null) return other
    return JasperBrandPlayerWatchPreferencesConfiguration(
        enabled = other.enabled ?: enabled,
    )
}

/** Unset counts as false. */
val JasperBrandPlayerWatchPreferencesConfiguration?.isEnabled: Boolean
    get() = this?.enabled ?: false

@JvmName("isEnabledOrDefault")
fun JasperBrandPlayerWatchPreferencesConfiguration?.isEnabled(): Boolean = isEnabled
