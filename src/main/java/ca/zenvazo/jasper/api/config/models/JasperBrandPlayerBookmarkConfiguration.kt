package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Bookmarks: resuming a content where it was left.
 */
@Serializable
data class JasperBrandPlayerBookmarkConfiguration(
    val enabled: Boolean? = null,
    val intervalInSeconds: Int? = null,
) {
    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandPlayerBookmarkConfiguration()
    }
}

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandPlayerBookmarkConfiguration?.mergeWith(other: JasperBrandPlayerBookmarkConfiguration): JasperBrandPlayerBookmarkConfiguration {
    if (this == null) return other
    return JasperBrandPlayerBookmarkConfiguration(
        enabled = other.enabled ?: enabled,
        intervalInSeconds = other.intervalInSeconds ?: intervalInSeconds,
    )
}

/** Unset counts as false. */
val JasperBrandPlayerBookmarkConfiguration?.isEnabled: Boolean
    get() = this?.enabled ?: false

@JvmName("isEnabledOrDefault")
fun JasperBrandPlayerBookmarkConfiguration?.isEnabled(): Boolean = isEnabled
